package app.vod

import android.os.Looper
import android.view.View
import app.iptv.api.StubServerRule
import app.player.StandInCodecs
import app.youtubeapi.YouTubeListenerAdapter
import app.youtubeapi.YouTubePlayerBridge
import by.renvitro.iptv.beans.Movie
import by.renvitro.iptv.ui.main.MainActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A trailer that is no link is a YouTube video: it goes to the YouTube player's page. */
@RunWith(RobolectricTestRunner::class)
class TrailerTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun aTrailerIdLoadsInTheYouTubeViewWhichShowsOncePlaying() {
        stub.login()
        StandInCodecs.register()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showVod(null)
        shadowOf(Looper.getMainLooper()).idle()
        val vod = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as VodFragment
        val view = activity.binding.youtubePlayerView
        val page = YouTubePlayerBridge.of(view)
        // The page's ready event (the YouTube service it loads can't be had here).
        val listener = YouTubeListenerAdapter(activity, 2)
        listener.onReady(page)

        MovieActionHandler(vod, 7)(Movie("7", "Film", trailer = "tr41l3r"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:loadVideo('tr41l3r',0.0)", shadowOf(page.webView).lastLoadedUrl)
        assertEquals(View.GONE, activity.binding.fragmentContainer.visibility)
        assertEquals(View.INVISIBLE, view.visibility)

        listener.onStateChange(page, PlayerState.PLAYING)
        assertEquals(View.VISIBLE, view.visibility)
    }
}
