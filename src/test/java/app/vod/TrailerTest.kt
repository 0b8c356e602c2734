package app.vod

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.exoplayer2.Player
import com.stick.plugin.R
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import app.core.AppGlobals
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
        // Back stops it for the VOD screen.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:pauseVideo()", shadowOf(page.webView).lastLoadedUrl)
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun anHttpTrailerPlaysInTheAppsPlayerFromTheInfoDialog() {
        stub.login()
        StandInCodecs.register()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The trailer button shows once the YouTube view is ready.
        YouTubeListenerAdapter(activity, 2).onReady(YouTubePlayerBridge.of(activity.binding.youtubePlayerView))
        activity.showVod(null)
        fun runUntil(condition: () -> Boolean) = repeat(2000) {
            if (condition()) return@runUntil
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        runUntil { (activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as VodFragment?)?.movieAdapter?.itemCount ?: 0 > 0 }
        for (key in listOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)) {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
        }
        runUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.description)?.text == "Последний рейс: описание фильма." } }
        fun find(view: View): View? = if (view is Button && view.text == activity.getString(R.string.trailer)) view
            else if (view is ViewGroup) (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) } else null
        find(ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView)!!.performClick()
        runUntil { activity.player.playbackState == Player.STATE_READY }
        assertEquals("${stub.server.base()}/vod/hd/video/trailer2.m3u8", activity.player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(View.GONE, activity.binding.fragmentContainer.visibility)
        // Back to the VOD screen: the trailer's position is not taken for the movie's.
        runUntil { activity.player.currentPosition > 2000 }
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(View.VISIBLE, activity.binding.fragmentContainer.visibility)
        assertEquals(0L, AppGlobals.config.getMoviePosition("/films/2"))
    }
}
