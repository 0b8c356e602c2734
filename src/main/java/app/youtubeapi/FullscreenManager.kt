/*
 * Forwards enter and exit fullscreen events to each element of playerView.c in iteration order. It
 * fails fast when there are no elements.
 */
package app.youtubeapi

import android.view.View
import androidx.lifecycle.DeferredTask
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class FullscreenManager(val playerView: YouTubePlayerView) {

    fun enterFullscreen(fullscreenView: View, exitFullscreen: DeferredTask) =
        with(playerView.c) {
            // Both methods throw IllegalStateException when nothing is registered, so an event is
            // never dropped silently.
            if (isEmpty())
                throw IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.")
            else
                forEach { it.enterFullscreen(fullscreenView, exitFullscreen) }
        }

    fun exitFullscreen() =
        with(playerView.c) {
            if (isEmpty())
                throw IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.")
            else
                forEach { it.exitFullscreen() }
        }

}
