package app.vod

import app.api.AdsHolder
import app.repository.*
import by.renvitro.iptv.beans.Movie

internal class MovieApiCall(val movie: Movie, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Both kinds make the same getMovieInfo request for movie.id.
        return if (this.kind == 0) {
            AdsHolder.api.getMovieInfo(movie.id)
        } else {
            AdsHolder.api.getMovieInfo(movie.id)
        }
    }
}
