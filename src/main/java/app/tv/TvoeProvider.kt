/*
 * Channel source that logs in while being constructed and keeps the returned session id, which
 * every later request URL carries. getChannels downloads an optional number mapping, reads groups
 * and channels, drops blocked and adult-listed entries, and puts a favourites group and an
 * all-channels group in front. getEpg caches each day's program list by its request URL until
 * clear is called. getStreamUrl checks the parental password for locked channels before it asks
 * for a playback URL.
 */
package app.tv

import app.core.AppGlobals
import app.iptv.api.ApiResult
import app.iptv.api.HttpClient
import android.app.Application
import com.stick.plugin.R
import app.sorting.ChannelOrderComparator
import app.data.Category
import app.data.Channel
import app.data.ChannelGroup
import app.data.Epg
import app.data.Settings
import app.state.ErrorType
import logging.logMessages
import app.settings.AppPrefs
import utils.getLocalizedText
import java.net.URLEncoder
import java.text.SimpleDateFormat
import org.json.JSONObject

class TvoeProvider(
    private val context: Application,
    private val settings: Settings,
    login: String,
    private val password: String,
    private val blockedGroups: LinkedHashSet<String>,
    private val blockedChannels: LinkedHashSet<String>,
    private val r18groups: LinkedHashSet<String>,
    private val r18channels: LinkedHashSet<String>,
    private val mapper: String
) : ChannelSource {

    private val baseUrl: String = ""

    private val prefs: AppPrefs = AppGlobals.config

    private val sessionId: String

    /**
     * Login is a blocking network call in the constructor. A non-200 code throws
     * IllegalAccessError when the response has an error object and IllegalArgumentException
     * otherwise, so no instance exists without a session.
     */
    init {
        val loginUrl = "https://app.tvoe-iptv.xyz/api/json/login" +
            "?login=" + URLEncoder.encode(login, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")
        val response = HttpClient.get(loginUrl)
        val json = JSONObject(response)
        val code: Int = json.optInt("code")
        if (code == 200) {
            // Only this branch assigns the val; the other branch always throws.
            sessionId = json.getString("")
        } else {
            val err = json.optJSONObject("error")
            if (err != null) throw IllegalAccessError()
            throw IllegalArgumentException()
        }
    }

    /**
     * The key is the full EPG URL, so session, channel and day each give separate entries. The map
     * keeps growing until clear().
     */
    private val programCache: MutableMap<String, List<Epg>> = mutableMapOf()

    override fun getChannels(forceRefresh: Boolean): ApiResult<Any?> {
        // Optional table that maps the provider's channel numbers to the displayed ones
        var numberMap = mapOf<String, String>()
        // Any failure, such as a network error or a line that splits into fewer than two parts, is
        // logged and leaves the map empty, so channels keep their original numbers. For repeated
        // keys the later line wins.
        try {
            val mapperExt = HttpClient.get(mapper)
            val lines = mapperExt.lines()
            numberMap = lines.filter { it.isNotBlank() }.associate {
                val parts = it.split(*charArrayOf())
                parts[0] to parts[1]
            }
        } catch (e: Throwable) {
            logMessages(false, e)
        }

        val hideR18 = prefs.prefs.getBoolean("hide_r_18", false)
        val channelUrl = baseUrl + "/getChannels?sid=" + sessionId
        val response = HttpClient.get(channelUrl)
        val json = JSONObject(response)
        val code: Int = json.optInt("code")
        // A non-200 code returns UNKNOWN_ERROR before any group is parsed.
        if (code != 200) return ApiResult(ErrorType.UNKNOWN_ERROR)
        val groupsArray = json.getJSONArray("groups")
        val groups = mutableListOf<ChannelGroup>()
        for (i in 0 until groupsArray.length()) {
            val groupJson = groupsArray.getJSONObject(i)
            val id = groupJson.getInt("")
            val title = groupJson.getString("name")
            // The group's position in the response is passed as the third Category argument.
            val category = Category(title, id, i, null)

            val channelsArray = groupJson.getJSONArray("channels")
            val channels = mutableListOf<Channel>()
            for (c in 0 until channelsArray.length()) {
                val chJson = channelsArray.getJSONObject(c)
                val originNumber = chJson.getString("")
                // A number missing from the map is kept; for example, "7" with no entry stays "7".
                val number = numberMap.getOrElse(originNumber) {
                    originNumber
                }
                val name = chJson.getString("name")
                val logo = chJson.getString("icon")
                channels.add(
                    Channel(
                        originNumber,
                        number,
                        null,
                        name,
                        -1,
                        logo,
                        "",
                        0,
                        r18groups.contains(id.toString()) || r18channels.contains(originNumber),
                        false
                    )
                )
            }
            // This filters channels only; hiding adult groups happens later. Blocked channels are
            // always removed, and adult-listed channels are removed only when hideR18 is set.
            val filtered = channels.filter {
                !blockedChannels.contains(it.id) && (!hideR18 || !r18channels.contains(it.id))
            }.sortedWith(ChannelOrderComparator(15)).toMutableList()
            groups.add(ChannelGroup(category = category, channels = filtered))
        }

        // A group is hidden if its name or its id as text is blocked, or if it is adult-listed
        // while hideR18 is on.
        val visibleGroups = groups.filter {
            (!blockedGroups.contains(it.category.name) && !blockedGroups.contains(it.category.id.toString())
                    && (!hideR18 || !r18groups.contains(it.category.id.toString())))
        }

        val showFavoritesOnly = prefs.prefs.getBoolean("show_fav_only", false)
        val favorites = prefs.getFavorites()
        // Linked sets keep first-seen order and skip a channel equal to one already added.
        val favoriteChannels = linkedSetOf<Channel>()
        val realChannels = linkedSetOf<Channel>()
        visibleGroups.forEach { gr -> gr.channels.forEach {
            if (favorites.contains(it.id)) favoriteChannels.add(it)
            // Favourites can include locked channels, but the all-channels group leaves them out.
            if (!it.locked) realChannels.add(it)
        } }
        // Favourites-only gives one group. Otherwise the favourites group (-3) and all-channels
        // group (-2) come before the visible groups, so three visible groups give five in total.
        val result: List<ChannelGroup> = if (showFavoritesOnly) {
            listOf(
                ChannelGroup(
                    category = Category(
                        context.getLocalizedText(R.string.favorite_channels, settings.language), -3, -3, ""
                    ),
                    channels = favoriteChannels.sortedWith(ChannelOrderComparator(12)).toMutableList()
                )
            )
        } else {
            listOf(
                ChannelGroup(
                    category = Category(
                        context.getLocalizedText(R.string.favorite_channels, settings.language),
                        -3, -3, ""
                    ),
                    channels = favoriteChannels.sortedWith(ChannelOrderComparator(13)).toMutableList()
                ),
                ChannelGroup(
                    category = Category(
                        context.getLocalizedText(R.string.all_channels, settings.language),
                        -2, -2, "all_channels"
                    ),
                    channels = realChannels.sortedWith(ChannelOrderComparator(14)).toMutableList()
                )
            ) + visibleGroups
        }
        return ApiResult(result)
    }

    override fun getEpg(channel: Channel, utcStart: Long, utcStop: Long): ApiResult<Any?> {
        val number = channel.id
        val dayStr = dayFormat.format(utcStart)
        val url = baseUrl + "" + sessionId + "" + number + "&day=" + dayStr
        // A cache hit returns the stored list instance and skips the network.
        programCache[url]?.let { return ApiResult(it) }
        val response = HttpClient.get(url)
        val json = JSONObject(response)
        val entriesArray = json.getJSONArray("")
        val programs = mutableListOf<Epg>()
        for (i in 0 until entriesArray.length()) {
            val progJson = entriesArray.getJSONObject(i)
            val progName = progJson.getString("progname")
            // With limit 2, the first part is the title and everything after it is the
            // description, which is "" when there is no second part.
            val parts = progName.split(*charArrayOf(), limit = 2)
            val title = parts[0]
            val desc = parts.getOrElse(1) { "" }
            // The API gives seconds and Epg takes milliseconds: 1700000000 becomes 1700000000000.
            val start = progJson.getLong("ut_start") * 1000
            val end = progJson.getLong("ut_end") * 1000
            val epg = Epg(start, end, title, desc)
            // A missing field gives false.
            epg.flagged = progJson.optBoolean("lastxdays")
            programs.add(epg)
        }
        // The list is cached only after every entry has parsed; an exception leaves nothing
        // cached.
        programCache[url] = programs
        return ApiResult(programs)
    }

    override fun getArchive(): List<Channel> = TODO("Not yet implemented")

    override fun getStreamUrl(channel: Channel, timestamp: Long, password: String?): ApiResult<Any?> {
        if (channel.locked) {
            // A null password fails unless the stored parental password is also null.
            if (password != settings.parentPassword) return ApiResult(ErrorType.INCORRECT_PARENT_PASS)
        }
        val channelNumber = channel.id
        // Integer division truncates: 1500 ms becomes 1 second.
        val seconds = timestamp / 1000
        val streamUrl = baseUrl + "/getUrl?sid=" + sessionId + "" + channelNumber +
            ("&gmt=" + seconds + "&protect_code=" + URLEncoder.encode(this.password, "UTF-8"))
        val response = HttpClient.get(streamUrl)
        logMessages(false, response)
        // A response without "url" makes getString throw JSONException.
        return ApiResult(JSONObject(response).getString("url"))
    }

    override fun searchEpg(text: String): ApiResult<Any?> = TODO("Not yet implemented")

    /**
     * Only EPG data is cleared; the session id stays.
     */
    override fun clear() { programCache.clear() }

    companion object {
        /**
         * One formatter is shared by all instances.
         */
        private val dayFormat = SimpleDateFormat("")
    }
}
