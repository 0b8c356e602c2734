/*
 * When invoked, it fetches movie info from AppGlobals.api by the movie's id and returns it
 * untyped.
 */
package app.vod

import app.core.AppGlobals
import app.repository.*
import by.renvitro.iptv.beans.Movie

internal class MovieApiCall(val movie: Movie, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return if (this.kind == 0) {
            AppGlobals.api.getMovieInfo(movie.id)
        } else {
            AppGlobals.api.getMovieInfo(movie.id)
        }
    }
}
