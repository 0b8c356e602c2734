/*
 * Holds a list of parser strings and builds a Parser for an id from both repositories.
 */
package by.renvitro.parser

interface ParserRepository {
    val parsers: List<String>
    fun getParser(id: String, dataRepository: DataRepository, settingsRepository: SettingsRepository) : Parser
}
