/*
 * When invoked, saves a movie's playback position to the API's history. The millisecond position
 * becomes whole seconds. A series suffix is added when the config holds series info for the movie.
 */
package app.search

import by.renvitro.iptv.beans.Movie
import app.repository.*
import core.AdsHolder

class MovieHistoryAction(
    val movie: Movie,
    val position: Long
) : Function0<Any> {
    override fun invoke(): Any {
        val api = AdsHolder.api
        val repository = api.vodRepository
        val parserId = repository.parserId
        // Integer division truncates, e.g. 90500 ms gives 90 s.
        val timeSeconds = (position / 1000).toInt()
        val config = AdsHolder.config
        val seriesInfo = config.getSeriesInfo(movie.id)
        // first() throws on an empty list; a non-empty first part joins all parts with colons,
        // e.g. ["2","5"] gives "2:5".
        val seriesSuffix = if (seriesInfo.first().length > 0) seriesInfo.joinToString(":") else null
        val request = AppUtils.buildMovieRequest(timeSeconds, movie, parserId, seriesSuffix)
        return api.saveHistory(listOf(request), false)
    }
}
