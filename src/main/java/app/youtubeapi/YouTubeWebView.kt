/*
 * A WebView that owns one YouTubePlayerBridge aimed at itself and exposes it through getInstance
 * and a listener snapshot. The bridge's lock is shared, so the reads here never interleave with
 * registrations there. On destroy, listeners and pending posts are cleared before the WebView
 * itself is torn down.
 */
package app.youtubeapi

import android.content.Context
import android.webkit.WebView
import compose.state.ActionDispatcher
import player.PlayerCallbacks
import player.PlayerHelper
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

/**
 * Internal HTML player for YouTube video content.
 */
class YouTubeWebView(context: Context, fullscreenListener: FullscreenManager) : WebView(context, null, 0) {

    var backgroundPlaybackEnabled = false

    val fullscreenListener = fullscreenListener

    val callbacks = PlayerCallbacks()

    internal val youtubePlayer = YouTubePlayerBridge(this, callbacks)

    val playerHelper = PlayerHelper(this)

    /**
     * Returns a copy taken under the lock, so callers can iterate it while listeners are added or
     * removed.
     */
    val listeners: Collection<YouTubePlayerListener>
        get() = synchronized(youtubePlayer.lock) { youtubePlayer.listeners.toList() }

    var dispatcher: ActionDispatcher? = null

    override fun onWindowVisibilityChanged(visibility: Int) {
        // With background playback on, INVISIBLE and GONE are swallowed so the WebView never
        // learns it was hidden; VISIBLE always passes through.
        if (!(backgroundPlaybackEnabled && (visibility == INVISIBLE || visibility == GONE)))
            super.onWindowVisibilityChanged(visibility)
    }

    internal fun setBackgroundPlaybackEnabled(backgroundPlaybackEnabled: Boolean) {
        this.backgroundPlaybackEnabled = backgroundPlaybackEnabled
    }

    override fun destroy() {
        synchronized(youtubePlayer.lock) {
            youtubePlayer.listeners.clear()
        }
        // Pending JavaScript posts are dropped before super.destroy so none reach a destroyed
        // WebView.
        youtubePlayer.handler.removeCallbacksAndMessages(null)
        super.destroy()
    }

    fun getInstance(): YouTubePlayer {
        return youtubePlayer
    }

}
