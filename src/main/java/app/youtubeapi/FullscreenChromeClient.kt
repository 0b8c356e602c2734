/*
 * Passes the WebView's fullscreen video requests to the host's fullscreen manager and supplies a
 * fallback poster.
 */
package app.youtubeapi

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import androidx.lifecycle.DeferredTask

class FullscreenChromeClient(val host: YouTubeWebView) : WebChromeClient() {

    /**
     * When the platform returns no poster, a 1x1 RGB_565 bitmap is returned instead, so the result
     * is never null.
     */
    override fun getDefaultVideoPoster(): Bitmap? =
        super.getDefaultVideoPoster() ?: Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)

    override fun onHideCustomView() {
        super.onHideCustomView()
        host.fullscreenListener.exitFullscreen()
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        super.onShowCustomView(view, callback)
        // The platform callback is wrapped in a DeferredTask before it is passed on, so listeners
        // get the wrapper and not the raw callback.
        host.fullscreenListener.enterFullscreen(view, DeferredTask(15, callback))
    }
}
