/*
 * Loads a provider's channel playlist, EPG and radio over HTTP using server, login and password as
 * path segments, then filters and caches the results and builds playback URLs. getChannels runs
 * ChannelListParser, which also refills the shared categories list. It then drops blocked, adult
 * and disabled groups and channels, splices in radio, and caches the groups for 60 seconds.
 * searchEpg resolves hits only against that cached list. Programme lists are cached per tvg id in
 * epgCache, and clear resets both caches. Failures come back as error ApiResults, except thread
 * interruptions, which getChannels and getEpg rethrow.
 */
package app.tv

import app.core.AppGlobals
import app.data.Category
import app.data.Channel
import app.data.ChannelGroup
import app.data.Epg
import app.data.Settings
import app.diagnostics.Diagnostics
import app.iptv.api.ApiException
import app.iptv.api.ApiResult
import app.iptv.api.HttpClient
import app.state.ErrorType
import app.search.AppUtils
import app.settings.AppPrefs
import app.sorting.ChannelOrderComparator
import android.app.Application
import com.stick.plugin.R
import java.io.IOException
import java.io.InterruptedIOException
import java.net.URL
import java.net.URLEncoder
import java.util.Collections
import java.util.concurrent.TimeUnit
import org.json.JSONArray

@Suppress("BlockingMethodInNonBlockingContext")
class ChannelRepository(
    val context: Application,
    private val server: String,
    private val epgServer: String,
    val settings: Settings,
    private val login: String,
    private val password: String,
    private val blockedGroups: LinkedHashSet<String>,
    private val blockedChannels: LinkedHashSet<String>,
    private val r18groups: LinkedHashSet<String>,
    private val r18channels: LinkedHashSet<String>,
    private val disabledCategories: Set<Int>
) : ChannelSource {

    /**
     * Holds the last assembled group list and its creation time in ms. When these are null and 0,
     * the next getChannels call fetches.
     */
    private var channelsCache: List<ChannelGroup>? = null
    private var cacheTime = 0L

    // Кэш для EPG программ
    private val epgCache = EpgCache()
    private val config: AppPrefs = AppGlobals.config

    /**
     * Public field shared with ChannelListParser, which clears and refills it on every parse.
     * getChannels appends the radio category after that.
     */
    @JvmField
    val categories = ArrayList<Category>()

    override fun getCategories(): MutableList<Category> {
        // Returns a read-only copy, so later parses don't change it, and a caller's add or remove
        // throws UnsupportedOperationException.
        return Collections.unmodifiableList(categories.toMutableList())
    }

    override fun getStreamUrl(channel: Channel, archiveTs: Long, parentPass: String?): ApiResult<String> {
        val title = channel.title
        var streamUrl = channel.url
        Diagnostics.log(false, "getURL ", title, archiveTs)

        if (channel.locked) {
            // Only locked channels check the password. A mismatch returns an error without
            // building a URL.
            if (parentPass != this.settings.parentPassword) return ApiResult(ErrorType.INCORRECT_PARENT_PASS)
        }

        if (archiveTs != 0L) {
            // archiveTs is in ms and the server gets whole seconds: archiveTs 90_500 gives utc=90,
            // and lutc is the current time in seconds.
            streamUrl += "?utc=" + archiveTs / 1000L +
                "&lutc=" + System.currentTimeMillis() / 1000L
        }

        return ApiResult(streamUrl)
    }

    @Synchronized
    @Throws(IOException::class, ApiException::class)
    override fun getChannels(forceRefresh: Boolean): ApiResult<List<ChannelGroup>> {
        Diagnostics.log(false, "getChannels $forceRefresh")
        // The cache is reused only when it exists, is under 60 000 ms old and no refresh was
        // requested. @Synchronized keeps concurrent callers from fetching at the same time.
        if (channelsCache != null && System.currentTimeMillis() - cacheTime < 60000L && !forceRefresh) {
            return ApiResult(channelsCache!!)
        }
        try {
            val favoritesOnly = config.prefs.getBoolean("show_fav_only", false)
            val favoriteIds = config.getFavorites()

            val baseUrl = "$server/$login/$password/multihls.m3u8"
            // A forced refresh adds the xclsrv=1 query to the playlist URL.
            val urlWithRefresh = if (forceRefresh) "$baseUrl?xclsrv=1" else baseUrl

            val channelsMap = HttpClient.fetchAndParse(urlWithRefresh, ChannelListParser(this, favoritesOnly, favoriteIds)) as Map<Category, List<Channel>>

            val hideR18 = config.prefs.getBoolean("hide_r_18", false)
            val filteredCategories = buildMap<Category, List<Channel>> {
                for ((k, v) in channelsMap) {
                    // A group is dropped when its name or its id as text is in blockedGroups, when
                    // adult content is hidden and its id is in r18groups, or when its id is in
                    // disabledCategories. Synthetic groups from the parser go through the same
                    // checks.
                    if (k.name !in blockedGroups &&
                        k.id.toString() !in blockedGroups &&
                        (!hideR18 || k.id.toString() !in r18groups) && // проверка скрытия для взрослых категорий
                        k.id !in disabledCategories
                    ) {
                        put(k, v)
                    }
                }
            }

            val list = filteredCategories.map { (category, channels) ->
                ChannelGroup(
                    category,
                    channels.filter {
                        // Channels are matched by number, not by id, against the blocked and adult
                        // sets.
                        it.number !in blockedChannels &&
                            (!hideR18 || it.number !in r18channels) // проверка скрытия для взрослых каналов
                    }.toMutableList()
                )
            }

            // Radio is not fetched in favorites-only mode or when it is disabled. In those cases
            // the error result sends the code to the else branch, which returns the list
            // unchanged.
            val radioChannels = if (settings.radioEnabled && !favoritesOnly) getRadioChannels() else ApiResult<List<Channel>>(
                ErrorType.UNKNOWN_ERROR)
            val finalResult = if (radioChannels.isSuccess()) {
                // Radio goes right after the group with category id 7, or at index 5 if there is
                // none. coerceAtMost keeps the split inside the list: with 3 groups and no id 7,
                // idx is 5 and is clamped to 3, so radio comes last.
                val idx = list.indexOfFirst { it.category.id == 7 }.let { if (it == -1) 4 else it } + 1
                val radioCategory = Category(AppUtils.getLocalizedText(context, R.string.radio, settings.locale), Int.MAX_VALUE, Int.MAX_VALUE, "radio")
                // Added after the parser refilled categories during this same call, so each fetch
                // adds the radio category once.
                categories.add(radioCategory)
                list.subList(0, idx.coerceAtMost(list.size)) +
                    ChannelGroup(radioCategory, radioChannels.value?.toMutableList() ?: mutableListOf()) +
                    list.subList(idx.coerceAtMost(list.size), list.size)
            } else {
                list
            }

            channelsCache = finalResult
            cacheTime = System.currentTimeMillis()

            return ApiResult(channelsCache!!)
        } catch (throwable: Throwable) {
            // Interruptions propagate so that a cancelled thread stops. Any other failure,
            // including a failed cast or a parse error, becomes NETWORK_ERROR and leaves the
            // previous cache untouched.
            if (throwable is InterruptedException || throwable is InterruptedIOException) throw throwable
            Diagnostics.log(false, throwable)
            return ApiResult(ErrorType.NETWORK_ERROR)
        }
    }

    override fun searchEpg(text: String): ApiResult<List<Pair<Channel, Epg>>> {
        Diagnostics.log(false, "search $text")
        try {
            val searchUrl = "$server/$login/$password/findepg.json?text=" + URLEncoder.encode(text, "UTF-8")
            val json = HttpClient.get(searchUrl)
            val arr = JSONArray(json)
            val result = ArrayList<Pair<Channel, Epg>>()
            for (i in 0 until arr.length()) {
                val obj = arr.getJSONObject(i)
                val channelId = obj.getString("channelid")
                // Finds the first cached group holding the id, then the channel within it. Hits
                // for channels missing from the cache are skipped, and so is every hit when the
                // cache is null.
                val channel = channelsCache?.firstOrNull { group ->
                    group.channels.any { ch -> ch.id == channelId }
                }?.channels?.firstOrNull { ch -> ch.id == channelId }
                if (channel != null) {
                    val title = obj.getString("title")
                    val desc = obj.optString("info")
                    val start = obj.getLong("start")
                    val end = obj.getLong("end")
                    // Server times are in seconds, and multiplying by 1000 gives ms, the unit
                    // getEpg also stores.
                    result.add(channel to Epg(start * 1000, end * 1000, title, desc))
                }
            }
            return ApiResult(result.sortedWith(ChannelOrderComparator(11)))
        } catch (throwable: Throwable) {
            Diagnostics.log(false, throwable)
            return ApiResult(ErrorType.NETWORK_ERROR)
        }
    }

    override fun clear() {
        channelsCache = null
        cacheTime = 0L
        // categories is not reset here.
        epgCache.clear()
    }

    fun getRadioChannels(): ApiResult<List<Channel>> {
        Diagnostics.log(false, "getRadioChannels")
        return try {
            // Flattens all radio categories into one list, dropping their grouping.
            val m3uList = HttpClient.fetchAndParse("$server/$login/$password/radio.m3u", RadioPlaylistParser(8, this)) as Map<Category, List<Channel>>
            val channelsList = m3uList.values.flatten()
            return ApiResult(channelsList)
        } catch (e: Throwable) {
            Diagnostics.log(false, e)
            return ApiResult(ErrorType.NETWORK_ERROR)
        }
    }

    // Возвращает EPG канала, используя кэш
    override fun getEpg(channel: Channel, utcStart: Long, utcStop: Long): ApiResult<List<Epg>> {
        Diagnostics.log(false, "getEpg", channel, utcStart, utcStop)
        return try {
            // A channel without a tvg id throws, and the catch below turns that into
            // NETWORK_ERROR.
            val epgID = channel.tvgId ?: throw IllegalStateException("Программа не найдена")

            // Проверяем кэш
            var epgList = epgCache[epgID]

            if (epgList == null) {
                // Если нет в кэше, загружаем с сервера
                val epgURL = String.format(epgServer, epgID)
                Diagnostics.log(false, epgURL)
                val json = URL(epgURL).readText()
                epgList = ArrayList<Epg>()
                val jsonArray = JSONArray(json)

                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val title = jsonObject.getString("title")
                    val description = jsonObject.optString("info")
                    val start = jsonObject.getLong("start")
                    // end is converted to ms here and start is converted when the Epg is built, so
                    // both fields end up in ms.
                    val end = jsonObject.getLong("end") * 1000L

                    epgList.add(Epg(start * 1000L, end, title, description))
                }

                // Сохраняем в кэш
                epgCache[epgID] = epgList
            }

            // Фильтруем по времени
            val filteredEpg = epgList.filter {
                // The window is half-open, so a programme starting exactly at utcStop is excluded.
                utcStart <= it.start && it.start < utcStop
            }.toMutableList()

            if (channel.hasArchive) {
                filteredEpg.forEach { epg ->
                    val currentTimeMillis = System.currentTimeMillis()
                    val archivePast = currentTimeMillis - TimeUnit.DAYS.toMillis(channel.archiveDays.toLong())
                    val archiveFuture = currentTimeMillis + TimeUnit.HOURS.toMillis(channel.shift * -1L)
                    // Flags programmes that start from archiveDays days ago up to, but not
                    // including, shift hours before now. For example, shift 2 and archiveDays 3
                    // flag starts from now minus 3 days up to now minus 2 h. The flag is set on
                    // the same Epg objects held in epgCache.
                    epg.flagged = epg.start in archivePast..<archiveFuture
                }
            }

            ApiResult(filteredEpg)
        } catch (throwable: Throwable) {
            if (throwable is InterruptedException || throwable is InterruptedIOException) throw throwable
            Diagnostics.log(false, throwable)
            return ApiResult(ErrorType.NETWORK_ERROR)
        }
    }

}
