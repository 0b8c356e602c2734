/*
 * Deferred episode open: invoking it casts the fragment's view-model api to IptvClient and returns
 * its openEpisode result for the stored arguments.
 */
package app.vod

import app.iptv.api.IptvClient
import app.repository.*
import by.renvitro.iptv.beans.Movie

class EpisodeFetchTask(val fragment: VodFragment, val movie: Movie, val seasonId: String, val episodeId: String, val original: Boolean) : () -> Any? {
    override fun invoke(): Any? {
        val viewModel = fragment.viewModel
        return (viewModel.api as IptvClient).openEpisode(movie, seasonId, episodeId, original)
    }
}
