/*
 * Deferred history task for one movie, chosen by kind. Kind 0 and any unknown kind remove the
 * movie from history, while kinds 1 and 2 save it and differ only in the boolean passed to the
 * owner.
 */
package app.iptv.api

import app.repository.*
import app.search.AppUtils
import by.renvitro.iptv.beans.Movie

class VodTaskSupplier(private val owner: IptvClient, private val movie: Movie, private val kind: Int): () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> owner.removeFromHistory(owner.vodRepository.parserId, movie.id, false)
            1 -> {
                // Wraps the movie in a one-element request list built with the repository's
                // parserId.
                val history = AppUtils.buildMovieRequest(6, movie, owner.vodRepository.parserId, null)
                owner.saveHistory(listOf(history), false)
            }
            2 -> {
                val history2 = AppUtils.buildMovieRequest(6, movie, owner.vodRepository.parserId, null)
                owner.saveHistory(listOf(history2), true)
            }
            else -> owner.removeFromHistory(owner.vodRepository.parserId, movie.id, true)
        }
    }
}
