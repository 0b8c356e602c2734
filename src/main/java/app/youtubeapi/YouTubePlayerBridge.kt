package app.youtubeapi

import android.os.Handler
import android.os.Looper
import jobs.ExceptionRecord
import player.PlayerCallbacks
import player.YouTubePlayer
import playerlisteners.AbstractYouTubeListener

class YouTubePlayerBridge(val webView: YouTubeWebView, playerCallbacks: PlayerCallbacks) : YouTubePlayer {

    val handler = Handler(Looper.getMainLooper())

    /**
     * Insertion-ordered and free of duplicates; every access must hold lock.
     */
    val listeners = LinkedHashSet<AbstractYouTubeListener>()

    val lock = Any()

    fun addListener(listener: AbstractYouTubeListener) =
        synchronized(lock) {
            listeners.add(listener)
        }

    // Quotes string arguments and posts the JavaScript call to the main thread.
    fun callJavaScript(webView: YouTubeWebView, function: String, vararg args: Any) {
        // Example: args "abc" and 12.5 become 'abc' and 12.5.
        val notifyListeners = args.map {
            when(it) {
                is String -> "'$it'"
                else -> it.toString()
            }
        }
        // The call runs on the main looper whichever thread invokes it.
        handler.post(ExceptionRecord(webView, function, notifyListeners, 5))
    }

}
