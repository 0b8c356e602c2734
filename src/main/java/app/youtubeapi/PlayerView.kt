package app.youtubeapi

import android.content.Context
import media.youtube.PlayerStateListener

/**
 * Stands in for android-youtube-player's LegacyYouTubePlayerView (internal to the served library), with the
 * members the copy of its network listener (PendingVideoLoader) reads: the player's WebView, the listener
 * that keeps where playback stood, whether the player is ready, and the action that sets it up again.
 */
class PlayerView(context: Context, fullscreenListener: FullscreenManager) : AspectFrameLayout(context, null) {

    val webViewYouTubePlayer = YouTubeWebView(context, fullscreenListener)

    val playerTracker = PlayerStateListener()

    var playerReady = false

    var initAction: () -> Unit = {}

    init {
        addView(webViewYouTubePlayer)
        webViewYouTubePlayer.youtubePlayer.addListener(playerTracker)
    }
}
