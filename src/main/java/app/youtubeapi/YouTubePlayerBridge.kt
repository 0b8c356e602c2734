/*
 * Drives a YouTube page inside a WebView by turning each player method into a javascript: URL that
 * calls the page function of the same name. Every call goes through callJavaScript, which formats
 * the arguments and posts the load to the main looper. Posted calls therefore run on the UI thread
 * in posting order, whatever thread made them. Listeners are kept in an insertion-ordered set
 * guarded by lock, and YouTubeWebView uses the same lock to copy or clear that set.
 */
package app.youtubeapi

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.toFloat
import player.PlayerCallbacks
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/** The player of the YouTube page in a WebView: each call runs the page's function of that name. */
class YouTubePlayerBridge(val webView: WebView, playerCallbacks: PlayerCallbacks? = null) : YouTubePlayer {

    /**
     * Bound to the main looper because WebView methods must run on the UI thread;
     * YouTubeWebView.destroy removes its pending posts.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * A LinkedHashSet ignores a duplicate add and keeps registration order; read or change it only
     * while holding lock.
     */
    val listeners = LinkedHashSet<YouTubePlayerListener>()

    val lock = Any()

    /**
     * Returns the result of the set's add, which is false when the listener was already present.
     */
    override fun addListener(listener: YouTubePlayerListener) =
        synchronized(lock) {
            listeners.add(listener)
        }

    override fun removeListener(listener: YouTubePlayerListener) = synchronized(lock) { listeners.remove(listener) }

    /**
     * startSeconds goes through toString, so 12.5f becomes the argument 12.5 and 30f becomes 30.0.
     */
    override fun loadVideo(videoId: String, startSeconds: Float) = callJavaScript(webView, "loadVideo", videoId, startSeconds)

    override fun cueVideo(videoId: String, startSeconds: Float) = callJavaScript(webView, "cueVideo", videoId, startSeconds)

    override fun play() = callJavaScript(webView, "playVideo")

    override fun pause() = callJavaScript(webView, "pauseVideo")

    override fun nextVideo() = callJavaScript(webView, "nextVideo")

    override fun previousVideo() = callJavaScript(webView, "previousVideo")

    override fun playVideoAt(index: Int) = callJavaScript(webView, "playVideoAt", index)

    override fun setLoop(loop: Boolean) = callJavaScript(webView, "setLoop", loop)

    override fun setShuffle(shuffle: Boolean) = callJavaScript(webView, "setShuffle", shuffle)

    override fun mute() = callJavaScript(webView, "mute")

    override fun unMute() = callJavaScript(webView, "unMute")

    override fun setVolume(volumePercent: Int) = callJavaScript(webView, "setVolume", volumePercent)

    override fun seekTo(time: Float) = callJavaScript(webView, "seekTo", time)

    /**
     * The enum is converted with toFloat before formatting, so the page gets a number and not the
     * enum name.
     */
    override fun setPlaybackRate(playbackRate: PlaybackRate) = callJavaScript(webView, "setPlaybackRate", playbackRate.toFloat())

    override fun toggleFullscreen() = callJavaScript(webView, "toggleFullscreen")

    // Quotes string arguments and posts the JavaScript call to the main thread.
    fun callJavaScript(webView: WebView, function: String, vararg args: Any) {
        // Strings are wrapped in single quotes and other values use toString, so loadVideo with
        // "abc" and 10f yields javascript:loadVideo('abc',10.0).
        val quotedArgs = args.map {
            when(it) {
                is String -> "'$it'"
                else -> it.toString()
            }
        }
        // The string is built on the calling thread and only loadUrl is deferred. A call made on
        // the main thread therefore returns before the script runs.
        handler.post { webView.loadUrl("javascript:$function(${quotedArgs.joinToString(",")})") }
    }

    companion object {
        /** The player of the page inside [view] (a YouTubePlayerView). */
        @JvmStatic
        fun of(view: View): YouTubePlayerBridge = YouTubePlayerBridge(webViewIn(view)!!)

        /**
         * Searches depth-first with children in index order and returns the first WebView found,
         * or null. On null, the !! in of throws NullPointerException.
         */
        private fun webViewIn(view: View): WebView? = when (view) {
            is WebView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
            else -> null
        }
    }
}
