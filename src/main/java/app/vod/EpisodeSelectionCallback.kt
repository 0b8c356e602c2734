/*
 * Handles the stream URL resolved for a chosen series episode. It plays a renamed copy of the
 * movie through MainActivity, records the selection, and queues the episodes that follow. Whether
 * the resume position resets depends on the series info saved earlier for this movie id. The queue
 * and the originalSound flag are stored on MainActivity, and the queue is cleared on the last
 * episode.
 */
package app.vod

import app.AdsHolder
import app.search.AppUtils
import by.renvitro.iptv.beans.Episode
import by.renvitro.iptv.beans.Movie
import by.renvitro.iptv.beans.Season
import by.renvitro.iptv.ui.main.MainActivity
import java.util.LinkedList

class EpisodeSelectionCallback(val episodeIndex: Int, val movie: Movie, val seasonName: String, val episodeName: String, val seasonId: String, val episodeId: String, val episodes: List<Episode>, val fragment: VodFragment, val autoPlay: Boolean) : (String) -> Unit {
    override fun invoke(url: String) {
        val movie = this.movie
        // The played copy gets the url and no seasons, and its title joins the three names:
        // "Show", "Season 1" and "Ep 3" give "Show Season 1 Ep 3".
        val movie2 = Movie(movie.id, movie.title + " " + seasonName + " " + episodeName, movie.description, movie.shortInfo, movie.protect, movie.pic, null, null, url, null)
        if (!movie.protect) {
            fragment.viewModel.rememberMovie(movie)
        }
        val seriesInfo = AdsHolder.config.getSeriesInfo(movie.id)
        // Entries 0 to 2 hold the season id, the episode id and the flag as text, and they are
        // read before recordSeriesWatch is called below.
        val savedSeasonId = seriesInfo[0]
        val savedEpisodeId = seriesInfo[1]
        val savedOriginal = seriesInfo[2]
        // Resume position is reset when a different episode or autoplay mode is chosen
        val resetPosition = savedSeasonId != seasonId || savedEpisodeId != episodeId || savedOriginal.toBoolean() != autoPlay
        // If the activity is already gone, playback is skipped but the watch is still recorded.
        val mainActivity = fragment.activity as MainActivity?
        mainActivity?.playMovieWithResume(movie2, resetPosition, false)
        AppUtils.recordSeriesWatch(AdsHolder.config, movie, seasonId, episodeId, autoPlay.toString())
        // For example, episodeIndex 2 in a list of 5 queues episodes 3 and 4, each wrapped in its
        // own one-episode Season.
        if (episodeIndex < episodes.size - 1) {
            val queue = ArrayList<Movie>()
            val size = episodes.size
            for (i in episodeIndex + 1 until size) {
                val seasons = ArrayList<Season>()
                val seasonEpisodes = ArrayList<Episode>()
                seasonEpisodes.add(episodes[i])
                seasons.add(Season(seasonId, seasonName, seasonEpisodes))
                queue.add(Movie(movie.id, movie.title + " " + seasonName + " " + episodes[i].name, movie.description, movie.shortInfo, movie.protect, movie.pic, seasons, null, null, null))
            }
            val mainActivity2 = fragment.activity as MainActivity?
            if (mainActivity2 != null) {
                mainActivity2.nextEpisodes = LinkedList(queue)
                // originalSound follows the autoplay choice made for this selection.
                mainActivity2.originalSound = autoPlay
            }
        } else {
            val mainActivity3 = fragment.activity as MainActivity?
            if (mainActivity3 != null) {
                mainActivity3.nextEpisodes = null
            }
        }
    }
}
