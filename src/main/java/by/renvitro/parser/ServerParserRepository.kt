package by.renvitro.parser

import app.iptv.api.HttpClient
import org.json.JSONArray

/**
 * The VOD sources of the dealer's VOD server: each id is one source under `<server>/<id>`.
 */
class ServerParserRepository(private val server: String) : ParserRepository {
    override val parsers: List<String>
        get() = JSONArray(HttpClient.get("$server/parsers.json")).let { ids -> (0 until ids.length()).map { ids.getString(it) } }

    override fun getParser(id: String, dataRepository: DataRepository, settingsRepository: SettingsRepository): Parser =
        ServerParser("$server/$id", dataRepository)
}
