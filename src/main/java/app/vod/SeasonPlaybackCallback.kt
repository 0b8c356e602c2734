/*
 * Handles the stream URL for an episode chosen from a season. It plays the episode through
 * MainActivity, passing false where EpisodeSelectionCallback passes its reset flag, and then
 * rebuilds the queue of following episodes. The season name is left out of titles when
 * matchesAllWords(movie.title, season.name) is true, and the same value names the Season that
 * wraps each queued episode. The current position is found by matching episodeId in episodes, not
 * taken from a parameter.
 */
package app.vod

import by.renvitro.iptv.beans.Episode
import by.renvitro.iptv.beans.Movie
import by.renvitro.iptv.beans.Season
import by.renvitro.iptv.ui.main.MainActivity
import java.util.LinkedList

class SeasonPlaybackCallback(val fragment: VodFragment, val movie: Movie, val season: Season, val episode: Episode, val episodes: List<Episode>, val seasonId: String, val original: String, val episodeId: String) : (String) -> Unit {
    override fun invoke(url: String) {
        // When the words match, obj is empty and the title keeps both spaces: "Show", "" and "Ep
        // 2" give "Show  Ep 2".
        val obj = if (VodFragment.matchesAllWords(movie.title, season.name)) "" else season.name
        val playing = Movie(movie.id, movie.title + " " + obj + " " + episode.name, movie.description, movie.shortInfo, movie.protect, movie.pic, null, null, url, null)
        val mainActivity = fragment.activity as MainActivity?
        mainActivity?.playMovieWithResume(playing, false, true)
        // If no episode matches, indexOfFirst gives -1, so the queue starts at index 0 and holds
        // the whole list.
        val index = episodes.indexOfFirst { it.id == episodeId }
        // With an empty list, size - 1 is -1, so nextEpisodes is cleared.
        if (index < episodes.size - 1) {
            val queue = ArrayList<Movie>()
            val size = episodes.size
            for (i in index + 1 until size) {
                val seasons = ArrayList<Season>()
                val seasonEpisodes = ArrayList<Episode>()
                seasonEpisodes.add(episodes[i])
                // Every queued Season reuses seasonId, with obj as its name.
                seasons.add(Season(seasonId, obj, seasonEpisodes))
                queue.add(Movie(movie.id, movie.title + " " + obj + " " + episodes[i].name, movie.description, movie.shortInfo, movie.protect, movie.pic, seasons, null, null, null))
            }
            val mainActivity2 = fragment.activity as MainActivity?
            if (mainActivity2 != null) {
                mainActivity2.nextEpisodes = LinkedList(queue)
                // originalSound comes from the original string, not from a boolean.
                mainActivity2.originalSound = original.toBoolean()
            }
        } else {
            val mainActivity2 = fragment.activity as MainActivity?
            if (mainActivity2 != null) {
                mainActivity2.nextEpisodes = null
            }
        }
    }
}
