/*
 * Checks VodRepository and its parser against the rule's stub server, after the @Before step logs
 * in to it for each test. The first two tests run their whole body through background and read the
 * "hd" source's genres, pages, filters, search, stored links, streams and series episodes. The
 * third wraps checkAvailable for an unknown source in VodRepository.call and reads the errorCode
 * of what call returns.
 */
package by.renvitro.parser

import org.robolectric.RuntimeEnvironment
import app.iptv.api.StubServerRule
import app.repository.VodRepository
import app.state.ErrorType
import by.renvitro.iptv.App
import by.renvitro.iptv.beans.Genre
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import provider.ValueProvider
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ServerParserTest {
    @get:Rule
    val stub = StubServerRule()
    private val app = RuntimeEnvironment.getApplication() as App

    @Before
    fun login() {
        stub.login()
    }

    /** The parser, like the app's tasks, works off the main thread: its movie database refuses it. */
    private fun <T> background(work: () -> T): T = Executors.newSingleThreadExecutor().submit(work).get()

    @Test
    fun aSourceListsItsGenresAndPages() = background {
        val source = VodRepository(app, "hd")
        val genres = source.checkAvailable()
        assertEquals(Genre(0, "Фильмы", false), genres[0])
        assertEquals(Genre(3, "18+", true), genres[3])
        // From index 4 on, the genres carry negative ids; loadPage(-2) below lists search results.
        assertEquals(listOf(-2, -3, -4), genres.drop(4).map { it.id })
        // 14 films in pages of 12; the page after the last is empty.
        val films = source.parser.initialInfo.linksInfo[0]
        assertEquals(listOf(12, 2, 0), (1..3).map { source.parser.getList(films, it).size })
        // The extra argument filters page 1, and with "2020" only /films/11 is left.
        assertEquals(listOf("/films/11"), source.parser.getList(films, 1, "2020").map { it.id })
        // Every listed movie's link is kept in the source's movie database.
        assertEquals("${stub.server.base()}/vod/hd/movie.json?id=%2Ffilms%2F2", ValueProvider(app, "hd").getMovieUrl("/films/2"))
        // An id never listed has no stored link and gives an empty string, not null.
        assertEquals("", ValueProvider(app, "hd").getMovieUrl("/films/99"))
        source.query = "ночной"
        assertEquals(listOf("Ночной город", "Ночной патруль"), source.loadPage(-2).movies.map { it.title })
    }

    @Test
    fun aMovieGetsItsStreamsAndASeriesItsEpisodes() = background {
        val source = VodRepository(app, "hd")
        val film = source.loadMovie("/films/1")
        // The URL appends the movie id, leading slash included, to the video path, which explains
        // the double slash; the original track adds .en before .m3u8.
        assertEquals("${stub.server.base()}/vod/hd/video//films/1.m3u8", film.url)
        assertEquals("${stub.server.base()}/vod/hd/video//films/1.en.m3u8", film.originalUrl)
        assertEquals("M7lc1UVf-VE", film.trailer)
        val series = source.loadMovie("/series/1")
        assertNull(series.url)
        assertEquals(listOf("Сезон 1", "Сезон 2"), series.seasons!!.map { it.name })
        assertEquals(4, series.seasons!![1].episodes.size)
        // getStream takes the movie id, whether the original track is wanted, then season and
        // episode as strings.
        assertEquals("${stub.server.base()}/vod/hd/video//series/1/2/3.en.m3u8", source.parser.getStream("/series/1", true, "2", "3"))
        // A series without an original sound track plays the dubbed one when the original is asked for.
        assertEquals("${stub.server.base()}/vod/hd/video//series/2/1/1.m3u8", source.parser.getStream("/series/2", true, "1", "1"))
    }

    @Test
    fun anUnknownSourceFailsItsCheck() {
        // The test expects no exception to escape call: the failure comes back as NETWORK_ERROR in
        // its result.
        assertEquals(ErrorType.NETWORK_ERROR, VodRepository.call { VodRepository(app, "xx").checkAvailable() }.errorCode)
    }
}
