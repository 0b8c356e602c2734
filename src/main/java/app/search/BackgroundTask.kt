/*
 * Produces, through invoke, either a legacy-data migration or one page of movies, and the public
 * constructor used picks which. The migration treats index and page as the old and new version and
 * runs its work only below 96. Every other call builds a MoviePage from the VodRepository held in
 * target, with index choosing the source. The migration rewrites the stored movie lists to new
 * keys and then moves per-movie preferences from the old keys to the new ones.
 */
package app.search

import app.movie.MovieMapper
import app.repository.VodRepository
import by.renvitro.iptv.App
import by.renvitro.iptv.store.*
import app.migration.MigrationFlag
import debug.DebugLog
import provider.ValueProvider
import java.net.URL
import app.model.MoviePage
import store.AdsHolder

/**
 * The meaning of index and page depends on kind: from and to versions for kind 0, the source and
 * page number for kind 1.
 */
class BackgroundTask private constructor(val kind: Int, val index: Int, val page: Int, val target: Any) :
    Function0<Any> {

    /** kind = 0: migrate legacy movie position data. */
    constructor(url: Int, value: Int, app: App) : this(0, url, value, app)

    /** kind = 1: directory page. */
    constructor(url: Int, parser: VodRepository, page: Int) : this(1, url, page, parser)

    /**
     * Kind 0 yields Unit, as the migration returns nothing; any other kind yields a MoviePage.
     */
    override fun invoke(): Any = when (kind) {
        0 -> migrateLegacyMoviePositions(target as App, index, page)
        else -> {
            val builder = target as VodRepository
            val id = builder.parserId
            // The builder's context is the App here; the cast throws ClassCastException for any
            // other context.
            val app = builder.context as App
            // -4 and -3 return the stored lists only for page 1 and an empty list for later pages,
            // so paging stops after one page.
            val parser = builder.parser
            MoviePage(
                when (index) {

                    -4 -> if (page != 1) emptyList() else AdsHolder.loadVodList(app, id)
                    -3 ->
                        if (page != 1) emptyList() else AdsHolder.loadFavoritesList(app, id)

                    // search results
                    -2 -> parser.getSearch(builder.query, page).map {
                        MovieMapper.toMovie(it, parser, false)
                    }

                    // page of the link at this index
                    else -> {
                        // Any index other than -4, -3 or -2 is used directly as a position in
                        // linksInfo.
                        val info = parser.initialInfo.linksInfo[index]
                        parser.getList(info, page, null).map {
                            // The link's protected value is passed on to each movie, whereas
                            // search results always pass false.
                            MovieMapper.toMovie(it, parser, info.protected)
                        }
                    }
                },
            )
        }
    }

    private companion object {
        fun migrateLegacyMoviePositions(app: App, fromVersion: Int, toVersion: Int) {
            DebugLog.log(true, "migrate from $fromVersion to $toVersion")
            // The finally clears MigrationFlag.running even when the migration fails or is skipped.
            try {
                // At 96 or above nothing is migrated; only the log line and the flag reset run.
                if (fromVersion < 96) {
                    try {
                        // Collects every old id with its new key across all four lists, and a
                        // repeated id keeps the last value written.
                        val data = LinkedHashMap<String, String>()
                        val resolver = ValueProvider(app, "hd")
                        val movies = AdsHolder.loadVodList(app, "hd")


                        AdsHolder.saveVodList(app, movies.map { movie ->
                            val url = resolver.getMovieUrl(movie.id).ifEmpty { movie.id }

                            val url2 = when {
                                url.startsWith("http:") || url.startsWith("https:") -> URL(url).path
                                else -> url
                            }
                            data[movie.id] = url2
                            movie.copy(url2)
                        }, "hd")

                        val filteredMovies = AdsHolder.loadFavoritesList(app, "hd")

                        AdsHolder.saveFavoritesList(app, filteredMovies.map { movie ->
                            val url = resolver.getMovieUrl(movie.id).ifEmpty { movie.id }

                            val url2 = when {
                                url.startsWith("http:") || url.startsWith("https:") -> URL(url).path
                                else -> url
                            }
                            data[movie.id] = url2
                            movie.copy(url2)
                        }, "hd")


                        val movies2 = AdsHolder.loadVodList(app, "lm")


                        // In this list the new key is extId, or the id when extId is null, with no
                        // cutting to a path.
                        AdsHolder.saveVodList(app, movies2.map { movie ->
                            val url = movie.extId ?: movie.id
                            data[movie.id] = url
                            movie.copy(url)
                        }, "lm")

                        val filteredMovies2 = AdsHolder.loadFavoritesList(app, "lm")

                        AdsHolder.saveFavoritesList(app, filteredMovies2.map { movie ->
                            val url = movie.extId ?: movie.id
                            data[movie.id] = url
                            movie.copy(url)
                        }, "lm")

                        val prefs = AdsHolder.config
                        // Runs only after all four lists are saved, so preferences move to keys
                        // the saved lists already use.
                        for ((oldUrl, newUrl) in data) {
                            if (prefs.prefs.contains("seriesInfo_$oldUrl")) {
                                val info = prefs.getSeriesInfo(oldUrl)
                                prefs.prefs.edit().remove("seriesInfo_$oldUrl").apply()
                                prefs.saveSeriesInfo(newUrl, info[0], info[1], info[2])
                            }


                            val position = prefs.getMoviePosition(oldUrl)

                            // A position of 0 or less is neither removed nor moved.
                            if (position > 0) {
                                prefs.prefs.edit().remove("movie_position_$oldUrl").apply()
                                prefs.saveMoviePosition(newUrl, position)
                            }
                        }
                    } catch (err: Throwable) {
                        // The failure is logged and not rethrown, and lists saved before it stay
                        // saved.
                        DebugLog.log(true, err)
                    }
                }
            } finally {
                MigrationFlag.running = false
            }
        }
    }
}
