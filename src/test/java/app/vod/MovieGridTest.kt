/*
 * Drives MovieViewModel and the stored VOD data against the rule's server. It covers the paged
 * grid collected into a MovieAdapter, the watch history saved locally and on the server, and
 * favourites and series progress read back from the server for a synced account. Waits poll
 * against a deadline because loading runs off the test thread.
 */
package app.vod

import android.os.Looper
import androidx.fragment.app.Fragment
import app.iptv.api.StubServerRule
import app.repository.saveHistory
import app.repository.vodRepository
import app.search.AppUtils
import app.vod2.MovieAdapter
import by.renvitro.iptv.beans.Movie
import by.renvitro.iptv.store.loadFavoritesList
import by.renvitro.iptv.store.loadVodList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.core.AppGlobals
import app.iptv.api.HttpClient

@RunWith(RobolectricTestRunner::class)
class MovieGridTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Polls for up to 10 s, idling the main looper and sleeping 10 ms each round so that
     * background work and its posted results both advance; on timeout it fails with "no <what>".
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "no $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theGridLoadsPagesAsItsLastMoviesAreShownAndReloadsForAnotherGenre() {
        stub.login()
        val viewModel = MovieViewModel()
        val adapter = MovieAdapter(Fragment())
        // collectLatest hands each new PagingData to the adapter; the job is cancelled at the end
        // so collection stops with the test.
        val job = CoroutineScope(Dispatchers.Main).launch { viewModel.pagedFlow.collectLatest { adapter.submitData(it) } }
        // The first page holds 12 movies; reading index 11 makes the adapter load the next page,
        // which brings the count to 14.
        waitFor("first page") { adapter.itemCount == 12 }
        // Showing the last movie of the page asks for the next one.
        adapter.getMovie(11)
        waitFor("second page") { adapter.itemCount == 14 }
        waitFor("genres") { viewModel.dataState.value != null }
        // Selecting the second genre and refreshing reloads from the first page of that genre:
        // three series, the first of them "Город у моря".
        viewModel.position = 1
        adapter.refresh()
        waitFor("series") { adapter.itemCount == 3 }
        assertEquals("Город у моря", adapter.getMovie(0).title)
        job.cancel()
    }

    @Test
    fun historyKeepsTheNewestFirstOnceEachAndGoesToTheServerWhenSynced() {
        val client = stub.login("family", "2222")
        val viewModel = MovieViewModel()
        val heat = Movie("/films/1", "Ночной город")
        val run = Movie("/films/2", "Последний рейс")
        fun serverCopy(): List<String> {
            val saved = JSONArray(JSONObject(HttpClient.get("${stub.server.base()}/family/2222/accAddParams.json"))
                .getJSONObject("data").optString("vod_history_hd", "[]"))
            return (0 until saved.length()).map { saved.getJSONObject(it).getString("id") }
        }
        // heat, then run, then heat again: the repeat moves heat to the front instead of adding a
        // second entry.
        for ((movie, expected) in listOf(heat to listOf(heat), run to listOf(run, heat), heat to listOf(heat, run))) {
            viewModel.rememberMovie(movie)
            // The local list is checked at once, while the server copy is polled until it matches.
            assertEquals(expected, AppGlobals.loadVodList(client.context, client.vodRepository.id))
            waitFor("server copy") { serverCopy() == expected.map { it.id } }
        }
    }

    @Test
    fun aSyncedAccountTakesTheSourcesListsFromTheServerWithTheEpisodeASeriesWasLeftAt() {
        // as another box of the account left them
        val client = stub.login("family", "2222")
        val series = Movie("/series/1", "Город у моря")
        // The history entry is written straight to the server with "1:3:false" as the series
        // position. Constructing MovieViewModel alone is expected to pull it into the "hd"
        // favourites and into the series info, split at the colons.
        check(client.saveHistory(listOf(AppUtils.buildMovieRequest(2, series, "hd", "1:3:false")), true).isSuccess())
        MovieViewModel()
        waitFor("the server's favourites") { AppGlobals.loadFavoritesList(client.context, "hd") == listOf(series) }
        assertEquals(listOf("1", "3", "false"), AppGlobals.config.getSeriesInfo("/series/1").toList())
    }
}
