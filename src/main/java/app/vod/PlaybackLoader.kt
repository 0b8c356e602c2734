package app.vod

import app.AdsHolder
import app.repository.*
import app.search.AppUtils
import by.renvitro.iptv.beans.Movie

class PlaybackLoader(val movie: Movie, val seasonId: String, val episodeId: String, val original: String, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // original goes through toBoolean, so only "true", in any letter case, counts as true.
        0 -> { // openEpisode
            val client = AdsHolder.api
            client.openEpisode(movie, seasonId, episodeId, original.toBoolean())
        }
        else -> { // saveHistory
            val client = AdsHolder.api
            val repository = AdsHolder.api.vodRepository
            // The key joins the three strings with colons; for example "3", "12", "true" give
            // "3:12:true".
            val history = AppUtils.buildMovieRequest(2, movie, repository.parserId, "$seasonId:$episodeId:$original")
            client.saveHistory(listOf(history), false)
        }
    }
}
