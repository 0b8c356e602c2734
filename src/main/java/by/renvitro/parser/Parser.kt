/*
 * Contract for one source: lists items for a link and page, searches, loads details by id, and
 * turns a movie id into a stream string, either whole or for one season and episode.
 */
package by.renvitro.parser

interface Parser {
    val hls: Boolean

    val seekFixSeconds: Int

    val userAgent: String?

    val playerHeaders: Map<String, String>?

    val language: String

    /**
     * year defaults to null, so callers may leave it out.
     */
    fun getList(linkInfo: LinkInfo, page: Int, year: String? = null): List<MovieInfo>

    val initialInfo: InitialInfo

    val version: String?

    fun getMovieInfo(id: String): MovieInfo

    fun getSearch(text: String, page: Int): List<MovieInfo>

    fun getStream(movieId: String, chooseOriginal: Boolean): String

    /**
     * Same as the two-argument form, narrowed to one season and episode given as strings.
     */
    fun getStream(movieId: String, chooseOriginal: Boolean, season: String, episode: String): String

    /**
     * Returns pairs rather than one string, chosen by translationId instead of the chooseOriginal
     * flag.
     */
    fun getStreams(movieId: String, translationId: String): List<Pair<String, String>>

    fun getStreams(movieId: String, translationId: String, season: String, episode: String): List<Pair<String, String>>

    fun processStreams(movie: MovieInfo, chooseOriginal: Boolean): String

    /**
     * Picks one entry from the given seasons list, steered by the same chooseOriginal flag.
     */
    fun selectSeason(seasonsInfo: List<SeasonsInfo>, chooseOriginal: Boolean): SeasonsInfo
}
