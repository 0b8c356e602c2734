// android-youtube-player's YouTubePlayerView and FullscreenListener (served) under the names the copy of the
// view's fullscreen listener (FullscreenManager) uses: c is the view's private list of fullscreen listeners,
// enterFullscreen and exitFullscreen are the listener's onEnterFullscreen and onExitFullscreen.
package app.youtubeapi

import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

@Suppress("UNCHECKED_CAST")
val YouTubePlayerView.c: List<FullscreenListener>
    get() = YouTubePlayerView::class.java.getDeclaredField("fullscreenListeners").let {
        it.isAccessible = true
        it.get(this) as List<FullscreenListener>
    }

fun FullscreenListener.enterFullscreen(fullscreenView: View, exitFullscreen: () -> Any?) =
    onEnterFullscreen(fullscreenView) { exitFullscreen() }

fun FullscreenListener.exitFullscreen() = onExitFullscreen()
