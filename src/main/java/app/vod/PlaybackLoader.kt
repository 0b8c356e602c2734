package app.vod

import app.AdsHolder
import app.repository.*
import app.search.AppUtils
import by.renvitro.iptv.beans.Movie

class PlaybackLoader(val movie: Movie, val primary: String, val secondary: String, val flagText: String, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // flagText goes through toBoolean, so only "true", in any letter case, counts as true.
        0 -> { // openEpisode
            val client = AdsHolder.api
            client.openEpisode(movie, primary, secondary, flagText.toBoolean())
        }
        else -> { // saveHistory
            val client = AdsHolder.api
            val repository = AdsHolder.api.vodRepository
            // The key joins the three strings with colons; for example "3", "12", "true" give
            // "3:12:true".
            val history = AppUtils.buildMovieRequest(2, movie, repository.parserId, "$primary:$secondary:$flagText")
            client.saveHistory(listOf(history), false)
        }
    }
}
