// Stands in for two parts of another android-youtube-player version that 12.1.0 lacks, which the copy of its
// WebView (app.youtubeapi.YouTubeWebView) builds: the callbacks it hands its player and a helper bound to
// the WebView. Nothing of either is called.
package player

import android.webkit.WebView

class PlayerCallbacks

class PlayerHelper(val webView: WebView)
