package app.youtubeapi

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

/** Calls functions of the YouTube player page in the WebView of a player view. */
class YouTubePlayerBridge(val webView: WebView) {

    val handler = Handler(Looper.getMainLooper())

    // Quotes string arguments and posts the JavaScript call to the main thread.
    fun callJavaScript(webView: WebView, function: String, vararg args: Any) {
        // Example: args "abc" and 12.5 become 'abc' and 12.5.
        val notifyListeners = args.map {
            when(it) {
                is String -> "'$it'"
                else -> it.toString()
            }
        }
        // The call runs on the main looper whichever thread invokes it.
        handler.post { webView.loadUrl("javascript:$function(${notifyListeners.joinToString(",")})") }
    }

    companion object {
        /** The bridge to the player page inside [view] (a YouTubePlayerView). */
        @JvmStatic
        fun of(view: View): YouTubePlayerBridge = YouTubePlayerBridge(webViewIn(view)!!)

        private fun webViewIn(view: View): WebView? = when (view) {
            is WebView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
            else -> null
        }
    }
}
