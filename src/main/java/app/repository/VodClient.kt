package app.repository

import app.compat.ReflectionCompat
import app.core.AppGlobals
import app.data.History
import app.iptv.api.ApiResult
import app.iptv.api.IptvClient
import app.iptv.api.ParamsLogger
import app.search.AppUtils
import by.renvitro.iptv.beans.Movie
import by.renvitro.iptv.store.resolveKey
import by.renvitro.iptv.store.saveFavoritesList
import by.renvitro.iptv.store.saveVodList
import compose.state.MultiTaskFunction
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

// The VOD part of the IPTV client: the current VOD source, its movies and streams, and the copies
// of the watch history, favourites and searches kept on the server as account parameters.

/** The VOD sources by group, as the server lists them for the account. */
class VodServerList(val servers: Map<String, List<String>>)

var IptvClient.vodRepository: VodRepository
    get() = VodRepository.current ?: throw UninitializedPropertyAccessException("vodRepository")
    set(value) {
        VodRepository.current = value
    }

val IptvClient.isVodRepositoryInitialized: Boolean get() = VodRepository.current != null

/** The current VOD source as its parser's settings see it: its id and the values its parser keeps. */
data class VodServer(val id: String, val moduleSettings: Map<String, *>)

fun IptvClient.currentServer() = VodServer(vodRepository.id, context.getSharedPreferences("parser_${vodRepository.id}", 0).all)

fun IptvClient.getServerList() = VodServerList(settings.channelsByGroup)

/** Makes [id] the current VOD source and remembers it as "vod_id". */
fun IptvClient.selectVod(id: String) {
    vodRepository = VodRepository(context, id)
    prefs.prefs.edit().putString("vod_id", id).apply()
}

/** The query the current source's search genre lists. */
fun IptvClient.setCustomHeaders(query: String) {
    vodRepository.query = query
}

fun IptvClient.getMovieInfo(id: String): ApiResult<Movie> = VodRepository.call { vodRepository.loadMovie(id) }

/** The stream of a series episode, in the original sound when [original]. */
fun IptvClient.openEpisode(movie: Movie, season: String, episode: String, original: Boolean): ApiResult<String> =
    VodRepository.call { vodRepository.parser.getStream(movie.id, original, season, episode) }

/**
 * Adds [query] to the server's searches in the background when the account syncs them, and the
 * server's searches to the local ones (MultiTaskFunction's search kind); one edit at a time.
 */
fun IptvClient.onSearch(query: String) {
    if (settings.syncSearch) {
        ReflectionCompat.runAsyncTask({ synchronized(editing) { MultiTaskFunction(10, this, query)() } }, ParamsLogger, { _: Any? -> })
    }
}

/** Adds the movie to the server's history of the current source (as VodTaskSupplier 1 does). */
fun IptvClient.syncHistory(movie: Movie) = saveHistory(listOf(History(6, vodRepository.parserId, movie.id, JSONObject().put("movie",
    Gson().toJson(Movie(movie.id, movie.title, null, movie.shortInfo, movie.protect, movie.pic, extId = movie.extId))).toString())), false)

/**
 * Puts the entries at the front of the server's history (or favourites) of their VOD source, each
 * movie once.
 */
fun IptvClient.saveHistory(entries: List<History>, favorites: Boolean): ApiResult<Boolean> {
    var result = ApiResult(true)
    for ((vodId, items) in entries.groupBy { it.vodId }) {
        result = editList(vodId, favorites) { saved ->
            val ids = items.map { it.movieId }.toSet()
            JSONArray(items.map { JSONObject().put("type", it.type).put("id", it.movieId).put("data", it.data) } +
                (0 until saved.length()).map { saved.getJSONObject(it) }.filter { it.getString("id") !in ids })
        }
        if (!result.isSuccess()) break
    }
    return result
}

/**
 * The server's history and favourites of the VOD source (as AppUtils.parseMovieResult reads their
 * entries) replace the local lists, with the episode each series was left at.
 */
fun IptvClient.restoreLists(vodId: String) {
    val params = accountParams().value ?: return
    for (favorites in listOf(false, true)) {
        val saved = JSONArray(params.optString(listKey(vodId, favorites), null) ?: continue)
        val entries = (0 until saved.length()).map { saved.getJSONObject(it) }
            .map { AppUtils.parseMovieResult(History(it.getInt("type"), vodId, it.getString("id"), it.getString("data"))) }
        entries.forEach { entry -> entry.series?.split(":")?.takeIf { it.size > 1 }?.let { prefs.saveSeriesInfo(entry.movie.id, it[0], it[1], it.getOrElse(2) { "false" }) } }
        val movies = entries.map { it.movie }
        val key = AppGlobals.resolveKey(vodId)
        if (favorites) AppGlobals.saveFavoritesList(context, movies, key) else AppGlobals.saveVodList(context, movies, key)
    }
}

/** Takes the movie out of the server's history (or favourites) of the VOD source. */
fun IptvClient.removeFromHistory(vodId: String, movieId: String, favorites: Boolean): ApiResult<Boolean> =
    editList(vodId, favorites) { saved -> JSONArray((0 until saved.length()).map { saved.getJSONObject(it) }.filter { it.getString("id") != movieId }) }

/** One edit at a time: each reads the list, changes it and saves it whole. */
private val editing = Any()

private fun IptvClient.editList(vodId: String, favorites: Boolean, edit: (JSONArray) -> JSONArray): ApiResult<Boolean> = synchronized(editing) {
    val key = listKey(vodId, favorites)
    val params = accountParams()
    val saved = params.value ?: return@synchronized ApiResult(params.errorCode!!)
    saveValue(key, edit(JSONArray(saved.optString(key, "[]"))).toString())
}

/** The account parameters the server keeps (its "data" object). */
private fun IptvClient.accountParams() =
    VodRepository.call { JSONObject(app.iptv.api.HttpClient.get("$baseUrl/$login/$password/accAddParams.json")).getJSONObject("data") }

/** The parameter that holds the server's history (or favourites) of a VOD source. */
private fun listKey(vodId: String, favorites: Boolean) = (if (favorites) "vod_favorites_" else "vod_history_") + vodId
