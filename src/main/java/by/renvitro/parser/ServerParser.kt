/*
 * Turns one VOD source's JSON answers from the server into the app's link, movie, season and
 * episode models. info.json is fetched once, on the first read of any setting or of initialInfo,
 * and backs all of them after that. List and search pages pass each movie to the data repository
 * as it is built, while movie.json is fetched anew on every getMovieInfo, which every getStream
 * and getStreams call starts with.
 */
package by.renvitro.parser

import app.iptv.api.HttpClient
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder

/**
 * One VOD source read from the VOD server: info.json (links, years, player options), list.json and
 * search.json (pages of movies), movie.json (a movie with its streams or seasons). Listed movies are
 * handed to [data], which keeps each id's page link.
 */
class ServerParser(private val base: String, private val data: DataRepository) : Parser {
    /**
     * If the request or parsing throws, lazy stays uninitialized, so the next property read tries
     * the fetch again.
     */
    private val info: JSONObject by lazy { JSONObject(HttpClient.get("$base/info.json")) }

    override val hls: Boolean get() = info.optBoolean("hls")

    override val seekFixSeconds: Int get() = info.optInt("seekFixSeconds")

    override val userAgent: String? get() = info.optString("userAgent").ifEmpty { null }

    override val playerHeaders: Map<String, String>?
        get() = info.optJSONObject("playerHeaders")?.let { headers -> headers.keys().asSequence().associateWith { headers.getString(it) } }

    override val language: String get() = info.optString("language", "ru")

    override val version: String? get() = info.optString("version").ifEmpty { null }

    /**
     * links must be present, as getJSONArray throws without it; a missing years array gives an
     * empty list.
     */
    override val initialInfo: InitialInfo
        get() = InitialInfo(links(info.getJSONArray("links")), strings(info.optJSONArray("years")))

    /**
     * The year parameter is added only when a year is given; e.g. link "a b", page 2 and no year
     * call list.json?link=a+b&page=2.
     */
    override fun getList(linkInfo: LinkInfo, page: Int, year: String?): List<MovieInfo> =
        movies("list.json?link=${encode(linkInfo.link)}&page=$page" + (year?.let { "&year=${encode(it)}" } ?: ""))

    override fun getSearch(text: String, page: Int): List<MovieInfo> = movies("search.json?text=${encode(text)}&page=$page")

    /**
     * Starts from the fields a list row has, then adds the detail fields; each streams item is a
     * two-item array read as a (translation, stream) pair.
     */
    override fun getMovieInfo(id: String): MovieInfo {
        val json = JSONObject(HttpClient.get("$base/movie.json?id=${encode(id)}"))
        return movieInfo(json).apply {
            trailer = json.optString("trailer").ifEmpty { null }
            streams = json.optJSONArray("streams")?.let { pairs ->
                (0 until pairs.length()).map { pairs.getJSONArray(it).let { pair -> pair.getString(0) to pair.getString(1) } }
            }
            // True whenever a streams array is present, even an empty one.
            directStreams = streams != null
            // Each translation has its own seasons and each season its episodes; without a seasons
            // array, seasons stays null and the season form of getStream throws.
            seasons = json.optJSONArray("seasons")?.let { translations ->
                (0 until translations.length()).map { translations.getJSONObject(it).let { t ->
                    SeasonsInfo(t.getString("translationId"), t.getString("translationInfo"), seasons(t.getJSONArray("episodes")))
                } }
            }
            extInfo = strings(json.optJSONArray("extInfo"))
            descriptionTitle = json.optString("descriptionTitle").ifEmpty { null }
            descriptionInfo = json.optString("description").ifEmpty { null }
            hasEnglish = json.optBoolean("hasEnglish")
        }
    }

    override fun getStream(movieId: String, chooseOriginal: Boolean): String = processStreams(getMovieInfo(movieId), chooseOriginal)

    override fun getStream(movieId: String, chooseOriginal: Boolean, season: String, episode: String): String {
        val seasons = getMovieInfo(movieId).seasons ?: throw IllegalArgumentException("$movieId has no seasons")
        return selectSeason(seasons, chooseOriginal).episodes.first { it.id == season }.episodes.first { it.id == episode }.streams
    }

    override fun getStreams(movieId: String, translationId: String): List<Pair<String, String>> =
        getMovieInfo(movieId).streams.orEmpty().filter { it.first == translationId }

    /**
     * One pair per matching translation that has this season and episode, labelled by its
     * translationInfo; others are skipped, so the list may be empty.
     */
    override fun getStreams(movieId: String, translationId: String, season: String, episode: String): List<Pair<String, String>> =
        getMovieInfo(movieId).seasons.orEmpty().filter { it.translationId == translationId }.mapNotNull { translation ->
            translation.episodes.firstOrNull { it.id == season }?.episodes?.firstOrNull { it.id == episode }?.let { translation.translationInfo to it.streams }
        }

    /** The original sound track's stream when it is chosen and the movie has one, else the first. */
    override fun processStreams(movie: MovieInfo, chooseOriginal: Boolean): String {
        val streams = movie.streams ?: throw IllegalArgumentException("${movie.id} has no streams")
        // With streams (original, A) and (dub, B), chooseOriginal true gives A and false gives B;
        // with only (original, A) and false, first finds nothing and throws.
        return (streams.firstOrNull { chooseOriginal && it.first == ORIGINAL } ?: streams.first { it.first != ORIGINAL }).second
    }

    /** The original translation when it is chosen and present, else the first dubbed one. */
    override fun selectSeason(seasonsInfo: List<SeasonsInfo>, chooseOriginal: Boolean): SeasonsInfo =
        seasonsInfo.firstOrNull { chooseOriginal && it.translationId == ORIGINAL } ?: seasonsInfo.first { it.translationId != ORIGINAL }

    private fun movies(call: String): List<MovieInfo> {
        val array = JSONArray(HttpClient.get("$base/$call"))
        // Each movie reaches data.addMovie as soon as it is built, before the page is returned.
        return (0 until array.length()).map { movieInfo(array.getJSONObject(it)).also(data::addMovie) }
    }

    /**
     * The page link uses the same movie.json form that getMovieInfo fetches; id and name must be
     * present, the other fields take optString and optBoolean defaults.
     */
    private fun movieInfo(json: JSONObject) = MovieInfo(
        json.getString("id"), json.getString("name"), "$base/movie.json?id=${encode(json.getString("id"))}",
        json.optString("img"), json.optString("info"), json.optBoolean("isFilm")
    ).apply { `protected` = json.optBoolean("protected") }

    private fun seasons(array: JSONArray) = (0 until array.length()).map { array.getJSONObject(it).let { season ->
        val episodes = season.getJSONArray("episodes")
        Season(season.getString("id"), season.getString("name"), (0 until episodes.length()).map { episodes.getJSONObject(it).let { episode ->
            Episode(episode.getString("id"), episode.getString("name"), episode.getString("streams"))
        } })
    } }

    /**
     * subLinks is read by this same function, so nested menus of any depth become nested LinkInfo
     * lists, or null where absent.
     */
    private fun links(array: JSONArray): List<LinkInfo> = (0 until array.length()).map { array.getJSONObject(it).let { link ->
        LinkInfo(link.getString("link"), link.getString("name"), link.optBoolean("isSearch"),
            link.optJSONArray("subLinks")?.let(::links), link.optBoolean("protected"))
    } }

    private fun strings(array: JSONArray?) = if (array == null) emptyList() else (0 until array.length()).map { array.getString(it) }

    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8")

    private companion object {
        /** The translation id and stream label of a movie's own sound track. */
        const val ORIGINAL = "original"
    }
}
