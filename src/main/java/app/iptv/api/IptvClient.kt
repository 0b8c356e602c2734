package app.iptv.api

import android.app.Application
import app.compat.ReflectionCompat
import app.core.AppGlobals
import app.data.AdType
import app.data.Ads
import app.data.ApkFile
import app.data.DealerConfig
import app.data.NamedId
import app.data.Settings
import app.settings.AppPrefs
import app.state.ErrorType
import app.tv.ChannelRepository
import org.json.JSONArray
import org.json.JSONObject
import java.io.InterruptedIOException
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The IPTV server's client. Requests go to `<server>/<login>/<password>/<call>`; answers are JSON
 * objects with "data", or with "error" {code, message} when the server refuses.
 * The server's address is a setting: the system property launch.server, else the "server" pref.
 */
class IptvClient(val context: Application, val prefs: AppPrefs) {

    /** What the player checks a channel switch against: the parental code; and the paid-until date. */
    class Session(val token: String?, val expiry: String)

    class Credentials(val login: String, val password: String)

    val basePath: String
        get() = System.getProperty("launch.server") ?: prefs.prefs.getString("server", null) ?: ""

    /** The dealer's main server, the configured one when the dealer names none. */
    val baseUrl: String
        get() = mSettings?.provider?.mainServer?.takeIf { it.isNotEmpty() } ?: basePath

    var login: String = ""
        private set
    var password: String = ""
        private set

    @JvmField
    var session: Session? = null

    private var mSettings: Settings? = null

    val settings: Settings
        get() = mSettings ?: throw IllegalStateException("not logged in")

    val isSettingsInitialized get() = mSettings != null

    fun getSession(): Session = session ?: throw IllegalStateException("not logged in")

    fun login() = Credentials(login, password)

    lateinit var tv: ChannelRepository

    var servers: List<NamedId> = emptyList()
        private set
    var tariffs: List<NamedId> = emptyList()
        private set

    /** The account's favourite channel ids as the server keeps them. */
    var favoriteIds: Set<String> = emptySet()

    @Volatile
    private var sleepTimerHours = 0
    private val sleepLock = Any()

    /**
     * Logs in: the server checks the account and answers with its settings, dealer, servers,
     * tariffs, favourites and channel filters. A good login becomes the current session.
     */
    @Throws(InterruptedException::class)
    fun authorize(login: String, password: String): ApiResult<Settings> {
        ReflectionCompat.log(true, "authorize $login")
        return try {
            val answer = JSONObject(HttpClient.get("$basePath/$login/$password/account.json"))
            refusal(answer)?.let { return ApiResult(it) }
            val data = answer.getJSONObject("data")
            val dealer = data.getJSONObject("dealer")
            val provider = DealerConfig(
                dealer.optString("id"), dealer.optString("name"), dealer.optString("logo"),
                dealer.optString("phone"), dealer.optString("server_main"), dealer.optString("server_vod"),
                dealer.optString("server_epg"), dealer.optBoolean("radio"), dealer.optString("description")
            )
            val groups = LinkedHashMap<String, List<String>>()
            data.optJSONObject("vod_groups")?.let { json -> json.keys().forEach { groups[it] = strings(json.getJSONArray(it)) } }
            val settings = Settings(
                provider,
                Locale(data.optString("locale", "ru")),
                data.optString("expire"),
                data.optString("parent_code").ifEmpty { null },
                data.optBoolean("show_search", true),
                provider.radio,
                data.optBoolean("show_continue_popup", true),
                data.optInt("tariff_id"),
                data.optInt("server_id"),
                data.optBoolean("sync_search"),
                data.optBoolean("sync_vod"),
                data.optBoolean("power_off"),
                data.optInt("throttle_seconds", 5),
                data.optBoolean("speech", true),
                data.optBoolean("force_speech"),
                data.optBoolean("analytics"),
                groups,
                strings(data.optJSONArray("vod_enabled")).toSet()
            )
            servers = namedIds(data.optJSONArray("servers"))
            tariffs = namedIds(data.optJSONArray("tariffs"))
            sleepTimerHours = data.optInt("sleep_timer")
            favoriteIds = data.optString("favorites").split(';').filter { it.isNotEmpty() }.toSet()
            this.login = login
            this.password = password
            mSettings = settings
            prefs.saveDealerConfig(provider)
            tv = ChannelRepository(
                context, baseUrl, provider.epgServer, settings, login, password,
                LinkedHashSet(strings(data.optJSONArray("blocked_groups"))),
                LinkedHashSet(strings(data.optJSONArray("blocked_channels"))),
                LinkedHashSet(strings(data.optJSONArray("r18_groups"))),
                LinkedHashSet(strings(data.optJSONArray("r18_channels"))),
                prefs.getDisabledCategories()
            )
            session = Session(settings.parentPassword, settings.expiry)
            // The account's ad: the store counts each app run that gets the same one again
            data.optJSONObject("ads")?.let {
                AppGlobals.ads.saveAd(Ads(it.getString("id"), AdType.valueOf(it.getString("type")), it.getString("content"),
                    it.optInt("shows"), it.optInt("period"), it.optInt("show_time"), it.optBoolean("inline"), it.optInt("size", 24),
                    it.optString("color", "#FFFFFF"), it.optString("bg_color", "#000000"), it.optInt("position"), it.optInt("delay")))
            }
            ApiResult(settings)
        } catch (e: InterruptedIOException) {
            throw InterruptedException()
        } catch (e: Throwable) {
            ReflectionCompat.log(false, e)
            ApiResult(ErrorType.NETWORK_ERROR)
        }
    }

    /** Stores one of the account's parameters on the server (favourites, VOD searches, boxes). */
    fun saveValue(key: String, value: String): ApiResult<Boolean> {
        return try {
            val answer = JSONObject(HttpClient.get("$baseUrl/$login/$password/accAddParams.json?" +
                URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")))
            refusal(answer)?.let { ApiResult(it) } ?: ApiResult(true)
        } catch (e: Throwable) {
            ReflectionCompat.log(false, e)
            ApiResult(ErrorType.NETWORK_ERROR)
        }
    }

    /** Saves the favourite channels on the server; the local copy follows a stored list. */
    fun saveFavorites(ids: Set<String>): ApiResult<Boolean> {
        val result = saveValue("favorites", ids.joinToString(";"))
        if (result.isSuccess()) favoriteIds = ids
        return result
    }

    /** The channel's programmes for the day that starts at [from]. */
    fun getEpg(channel: app.data.Channel, from: Long) = tv.getEpg(channel, from, from + TimeUnit.DAYS.toMillis(1))

    fun isEnglish() = mSettings?.locale?.language == "en"

    /** Hours the sleep timer is set to; when it fires, the power-off countdown starts only if set. */
    fun getSleepTimerHours() = sleepTimerHours

    /** The sleep timer is one of the account's parameters the server keeps. */
    fun setSleepTimerHours(hours: Int) {
        sleepTimerHours = hours
        // One push at a time, each with the hours set last, so the server ends on the last choice.
        ReflectionCompat.runInBackground({ synchronized(sleepLock) { saveValue("sleep_timer", sleepTimerHours.toString()) } }, {}, {})
    }

    fun isPowerOff() = settings.powerOff

    fun setPowerOff(enabled: Boolean) {
        settings.powerOff = enabled
        push("power_off", enabled, 0)
    }

    fun setSyncSearch(enabled: Boolean) {
        settings.syncSearch = enabled
        push("sync_search", enabled, 2)
    }

    fun setSyncVod(enabled: Boolean) {
        settings.syncVod = enabled
        push("sync_vod", enabled, 4)
    }

    private fun push(key: String, enabled: Boolean, logTag: Int) {
        ReflectionCompat.runInBackground({ saveValue(key, enabled.toString()) }, ActionLogger(logTag, enabled), ActionLogger(logTag + 1, enabled))
    }

    companion object {
        /** The server's refusal in an answer, null when it has none (or code 0). */
        fun refusal(answer: JSONObject): ErrorType? {
            val code = answer.optJSONObject("error")?.optInt("code") ?: 0
            return if (code == 0) null else ErrorType.of(code)
        }

        private fun strings(array: JSONArray?): List<String> =
            if (array == null) emptyList() else (0 until array.length()).map { array.getString(it) }

        private fun namedIds(array: JSONArray?): List<NamedId> =
            if (array == null) emptyList() else (0 until array.length()).map {
                val item = array.getJSONObject(it)
                NamedId(item.getInt("id"), item.getString("name"))
            }

        /** The update list: every APK the server offers, with its install options. */
        @JvmStatic
        fun loadApkList(url: String): List<ApkFile> {
            val array = JSONArray(HttpClient.get(url))
            return (0 until array.length()).map {
                val item = array.getJSONObject(it)
                val descriptions = LinkedHashMap<String, String>()
                item.optJSONObject("descriptions")?.let { json -> json.keys().forEach { key -> descriptions[key] = json.getString(key) } }
                ApkFile(
                    item.getString("name"), item.optString("description"), item.getString("packageName"),
                    item.getInt("version"), item.getString("url"), item.optBoolean("isRequired"),
                    item.optBoolean("uiInstaller"), item.optLong("awaitTime"),
                    strings(item.optJSONArray("devices")), descriptions
                )
            }
        }
    }
}
