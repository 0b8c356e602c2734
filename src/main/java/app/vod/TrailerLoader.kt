/*
 * Produces a result for one movie: kind 0 fetches the movie's info from the client, and any other
 * kind returns the movie itself when it has a trailer.
 */
package app.vod

import app.iptv.api.ApiResult
import app.iptv.api.IptvClient
import app.repository.*
import app.state.ErrorType
import app.compat.ReflectionCompat
import by.renvitro.iptv.beans.Movie

class TrailerLoader(private val owner: MovieViewModel, private val movie: Movie, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> (owner.api as IptvClient).getMovieInfo(movie.id)
            else -> {
                ReflectionCompat.log(true, "getTrailerLink $movie")
                try {
                    // A null trailer throws IllegalArgumentException, which is logged below and
                    // turned into NETWORK_ERROR.
                    requireNotNull(movie.trailer)
                    ApiResult(movie)
                } catch (th: Throwable) {
                    ReflectionCompat.log(true, th)
                    ApiResult(ErrorType.NETWORK_ERROR)
                }
            }
        }
    }
}
