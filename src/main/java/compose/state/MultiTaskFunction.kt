/*
 * Runs one of eleven unrelated jobs chosen by an integer code, so that a single zero-argument
 * function value can carry any of them. The constructor fixes the code plus a receiver and an
 * argument, and invoke casts both to whatever the chosen branch expects. Branches with only side
 * effects return Unit, and the others return the branch's own result. A wrong receiver or argument
 * type fails with a ClassCastException when invoked, not when the object is built. Any code
 * outside 0 to 9 runs the search-history branch at the end.
 */
package compose.state

import app.core.AppGlobals
import android.content.Context
import androidx.room.Room
import app.iptv.api.ApiResult
import app.iptv.api.HttpClient
import app.iptv.api.IptvClient
import app.repository.openEpisode
import by.renvitro.iptv.ui.main.getBoxChannel
import by.renvitro.iptv.beans.Movie
import by.renvitro.iptv.ui.main.MainActivity
import by.renvitro.iptv.vod.impl.database.MovieDatabase
import by.renvitro.parser.Parser
import cache.MovieDatabaseCache
import app.state.ErrorType
import compose.state.c0_2
import compose.state.e2_2
import compose.state.i2_2
import compose.state.v_2
import app.data.BoxInfo
import app.data.Channel
import org.json.JSONObject
import app.repository.VodRepository
import provider.ValueProvider
import state.LoadStateHolder
import app.callbacks.ResultFunction
import app.compat.ReflectionCompat
import app.movie.MovieMapper
import app.vod.MovieActionHandler
import app.vod.MovieApiCall
import app.vod.VodFragment
import kotlin.sequences.asSequence

/**
 * Holds the branch code and its two untyped inputs. Nothing runs until invoke is called, and each
 * call repeats the whole job.
 */
class MultiTaskFunction(val taskType: Int, val receiver: Any?, val argument: Any?) : () -> Any? {
    /**
     * Returns Unit, a network or database result, a Movie or a List, depending on taskType.
     */
    override fun invoke(): Any? {
        when (taskType) {
            0 -> {
                val set: q.s0_2 = receiver as q.i0_2
                val target = argument as c0_2
                val elements = set.b
                val metadata = set.a
                // The last group index is two below the array length, so the final long in
                // metadata is never read as a group.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var slot = metadata[index]
                        // skip groups in which all eight slots are empty
                        if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                            // Only the last group is cut to seven slots. For index 3 and lastIndex
                            // 3, inv(0) is -1, and -1 ushr 31 gives 1, so count is 7. For index 2,
                            // inv(-1) is 0, so count stays 8.
                            val count = 8 - ((index - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // a control byte below 0x80 marks a full slot
                                if ((slot and 0xffL) < 0x80L) {
                                    (target as v_2).w(elements[(index shl 3) + j])
                                }
                                // Shifting moves the next slot's control byte into the low eight
                                // bits for the test above.
                                slot = slot shr 8
                            }
                            // A group shorter than eight can only be the last one, so the scan
                            // ends there.
                            if (count != 8) {
                                break
                            }
                        }
                        if (index == lastIndex) {
                            break
                        }
                        index++
                    }
                }
                return Unit
            }
            // Passes the holder's current string to the callback, with null turned into an empty
            // string.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val function = receiver as (String) -> Any?
                val value = (argument as LoadStateHolder).value as String?
                function(value ?: "")
                return Unit
            }
            // Appends the suffix to the holder's string and treats a null value as empty. For
            // example, "ab" plus "c" is stored back as "abc".
            2 -> {
                val holder = receiver as LoadStateHolder
                val suffix = argument as String
                val current = holder.value as String?
                holder.setValue((current ?: "") + suffix)
                return Unit
            }
            // Saves the position under a per-device key made from "box_" and the stored UUID. The
            // value joins channel id, archive start and category title with semicolons, and the
            // title field is empty when no category is selected.
            3 -> {
                val mainActivity = receiver as MainActivity
                val selectedChannel = argument as Channel
                val apiService = mainActivity.apiService
                val channelId = selectedChannel.id
                val archiveStart = mainActivity.archiveStart
                val selectedCat = mainActivity.viewModel.getSelectedCategory()
                val iptvClient = apiService as IptvClient
                return iptvClient.saveValue(
                    "box_" + iptvClient.prefs.getOrCreateUuid(),
                    channelId + ";" + archiveStart + ";" + (selectedCat?.title ?: "")
                )
            }
            4 -> {
                val mainActivity = receiver as MainActivity
                val box = argument as BoxInfo
                val apiService = mainActivity.apiService
                return (apiService as IptvClient).getBoxChannel(box.id)
            }
            // Opens the first episode of the first season. A movie whose seasons list is null, has
            // no season or has an empty first season throws before any call is made.
            5 -> {
                val mainActivity = receiver as MainActivity
                val selectedMovie = argument as Movie
                val apiService = mainActivity.apiService
                val season = selectedMovie.seasons!![0].id
                val episode = selectedMovie.seasons!![0].episodes[0].id
                return (apiService as IptvClient).openEpisode(selectedMovie, season, episode, mainActivity.originalSound)
            }
            // When stored series info has a non-empty episode, it starts the movie call with code
            // 0 and hands the saved season, episode and position to the result function. Otherwise
            // it uses code 1 with two action handlers.
            6 -> {
                val movie = receiver as Movie
                val fragment = argument as VodFragment
                val (resumeSeason, resumeEpisode, resumePosition) = AppGlobals.config.getSeriesInfo(movie.id)
                ReflectionCompat.logMessages(
                    true,
                    "try to continue ${movie.id} $resumeSeason $resumeEpisode $resumePosition"
                )
                if (resumeEpisode.length > 0) {
                    ReflectionCompat.runAsyncTask(
                        MovieApiCall(movie, 0),
                        ResultFunction(fragment, resumeSeason, resumeEpisode, resumePosition, 2),
                        MovieActionHandler(fragment, 1)
                    )
                } else {
                    ReflectionCompat.runAsyncTask(
                        MovieApiCall(movie, 1),
                        MovieActionHandler(fragment, 2),
                        MovieActionHandler(fragment, 3)
                    )
                }
                return Unit
            }
            // Fetches raw info for the given key through the repository's parser and maps it with
            // the flag false.
            7 -> {
                val parserConfigBuilder = receiver as VodRepository
                val loadMatch = argument as String
                val parser = parserConfigBuilder.parser as Parser
                return MovieMapper.toMovie(parser.getMovieInfo(loadMatch), parser, false)
            }
            // Returns an empty list at once when composer.B is false, without creating a reader.
            8 -> {
                val composer = (receiver as q0.g_2).c
                val table = composer.c
                if (!composer.B) {
                    return emptyList<Any?>()
                }
                // find the group holding the searched object, either directly or wrapped
                val reader = table.c()
                var found: q0.l_2? = null
                try {
                    var group = 0
                    // Groups are visited in index order and the first match wins. Each group's own
                    // value is tested before its slots, and both checks accept the argument either
                    // directly or as the a field of an e2_2.
                    search@ while (group < table.i) {
                        if (reader.j(group)) {
                            val node = reader.l(group)
                            if (node === argument || (node as? e2_2)?.a === argument) {
                                found = q0.l_2(group, null)
                                break@search
                            }
                        }
                        val groups = reader.b
                        val slotStart = i2_2.c(group, groups)
                        val next = group + 1
                        // The slot count is the next group's start entry (stride 5, offset 4)
                        // minus this group's start. The last group uses reader.e instead. For
                        // example, starts of 10 and 13 give three slots.
                        val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - slotStart
                        for (slot in 0 until slotCount) {
                            val data = reader.g(group, slot)
                            if (data === argument || (data as? e2_2)?.a === argument) {
                                found = q0.l_2(group, slot)
                                break@search
                            }
                        }
                        group++
                    }
                } finally {
                    // The reader is closed even if a lookup throws.
                    reader.c()
                }
                // found.b is null when the match was the group's own value and a slot index when
                // it was a slot.
                if (found != null) {
                    var group = found.a
                    var data: Any? = found.b
                    // walk from the found group up through its parents
                    val path: List<Any?> = if (!composer.B) {
                        emptyList()
                    } else {
                        val pathReader = table.c()
                        try {
                            val collector: q0.a_2 = q0.m_2(pathReader)
                            var parent = pathReader.o(group)
                            var anchor = pathReader.a(group)
                            // Each pass hands the current data to the collector and then climbs
                            // one level. The previous anchor becomes the data for the parent, so
                            // the walk ends once a group with a negative parent has been
                            // collected.
                            while (group >= 0) {
                                pathReader.a.i(group)
                                collector.b(null, data)
                                if (parent >= 0) {
                                    val parentAnchor = pathReader.a(parent)
                                    val grandParent = pathReader.o(parent)
                                    val previous = anchor
                                    anchor = parentAnchor
                                    group = parent
                                    parent = grandParent
                                    data = previous
                                    continue
                                }
                                group = parent
                                data = anchor
                            }
                            collector.a
                        } finally {
                            pathReader.c()
                        }
                    }
                    return path + emptyList()
                }
                return emptyList<Any?>()
            }
            // Keeps one Room database per id in a shared cache, so repeated calls with the same id
            // return the same instance. The application context is used for the build, so the
            // cached database is not tied to a shorter-lived context.
            9 -> {
                val valProvider = receiver as ValueProvider
                val id = argument as String
                val context: Context = valProvider.app
                val databases = MovieDatabaseCache.databases
                var database = databases[id] as MovieDatabase?
                if (database == null) {
                    // The id "hd" maps to the file name "movies", and any other id gets a suffix.
                    // For example, "4k" gives "movies_4k".
                    val name = if (id == "hd") "movies" else "movies_$id"
                    database = Room.databaseBuilder(context.applicationContext, MovieDatabase::class.java, name).build()
                    databases[id] = database
                }
                return database
            }
            else -> {
                val iptvClient = receiver as IptvClient
                val query = argument as String
                val apiResult = try {
                    val data = HttpClient.get("${iptvClient.baseUrl}/${iptvClient.login}/${iptvClient.password}/accAddParams.json")
                    val obj = JSONObject(data)
                    // A nonzero error code maps to the ErrorType with the same code, or to
                    // UNKNOWN_ERROR when none matches.
                    if (obj.has("error") && obj.getJSONObject("error").getInt("code") != 0) {
                        val error = obj.getJSONObject("error")
                        val errorCode = error.getInt("code")
                        val typeError = ErrorType.values().find { it.code == errorCode } ?: ErrorType.UNKNOWN_ERROR
                        ApiResult<Map<String, String>>(typeError)
                    } else {
                        val ad = obj.optJSONObject("data")

                        // Copies every key of "data" as a string pair. A missing "data" object
                        // gives an empty map.
                        val adParams = ad?.keys()?.asSequence()?.associate {
                            it to ad.getString(it)
                        } ?: mapOf()

                        ApiResult<Map<String, String>>(adParams)
                    }
                } catch (t: Throwable) {
                    ReflectionCompat.logMessages(true, t)
                    ApiResult<Map<String, String>>(ErrorType.NETWORK_ERROR)
                }
                if (apiResult.isSuccess()) {
                    val searchesStr = (apiResult.value!! as Map<*, *>)["vod_search"] as String?

                    val searches = searchesStr?.split("␝") ?: listOf()

                    // If the query is already stored, the parameter result is returned unchanged
                    // and nothing is saved.
                    if (!searches.contains(query)) {
                        // The new query goes first and older duplicates are dropped. For example,
                        // history "a","b" with query "c" becomes "c","a","b".
                        val updated = listOf(query) + searches.distinct()
                        val res = iptvClient.saveValue(
                            "vod_search",
                            updated.joinToString("␝")
                        )
                        if (res.isSuccess()) {
                            // Entries are added from the oldest to the newest, so the new query is
                            // added last. In the example above, the order is b, a, c.
                            for (i in updated.lastIndex downTo 0) {
                                val search = updated[i]
                                AppGlobals.config.addSearch(search)
                            }
                        }
                        // The caller gets the save result rather than the parameters once a save
                        // was attempted.
                        return res
                    }
                }

                return apiResult
            }
        }
    }
}
