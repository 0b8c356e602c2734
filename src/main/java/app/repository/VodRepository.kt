package app.repository

import android.content.Context
import app.movie.MovieMapper
import app.compat.ReflectionCompat
import app.core.AppGlobals
import app.iptv.api.ApiResult
import app.model.MoviePage
import app.movie.SwitchDelegate
import by.renvitro.iptv.App
import app.search.BackgroundTask
import app.state.ErrorType
import by.renvitro.iptv.beans.Genre
import by.renvitro.iptv.beans.Movie
import by.renvitro.parser.Parser
import by.renvitro.parser.ServerParserRepository
import by.renvitro.parser.SpecialLink
import provider.ValueProvider

/**
 * One VOD source: its parser on the dealer's VOD server, and the query of its search genre.
 */
class VodRepository(val context: Context, val id: String) {
    val parserId: String get() = id

    val parser: Parser = ValueProvider(context, id).let {
        ServerParserRepository(AppGlobals.api.settings.provider.vodServer).getParser(id, it, SwitchDelegate(context as App))
    }

    var query: String = ""

    /** The genre column: the parser's links by index, its search, favourites and history as -2, -3, -4. */
    fun checkAvailable(): List<Genre> = parser.initialInfo.linksInfo.mapIndexed { index, info ->
        Genre(when (info.link) {
            SpecialLink.SEARCH.name -> -2
            SpecialLink.FAVORITE.name -> -3
            SpecialLink.HISTORY.name -> -4
            else -> index
        }, info.name, info.protected)
    }

    /** The first page of the list at [index] (a genre id). */
    fun loadPage(index: Int): MoviePage = BackgroundTask(index, this, 1).invoke() as MoviePage

    fun loadMovie(id: String): Movie = MovieMapper.toMovie(parser.getMovieInfo(id), parser, false)

    companion object {
        /** The source the client works with (IptvClient.vodRepository). */
        @Volatile
        @JvmStatic
        var current: VodRepository? = null

        /** Runs [f]: its value, or NETWORK_ERROR when it throws. */
        @JvmStatic
        fun <T> call(f: () -> T): ApiResult<T> = try {
            ApiResult(f())
        } catch (e: Throwable) {
            ReflectionCompat.log(true, e)
            ApiResult(ErrorType.NETWORK_ERROR)
        }
    }
}
