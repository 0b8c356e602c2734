package app.youtubeapi

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError

class PendingVideoLoader(val host: PlayerView) {

    fun loadPendingVideo() {
        // Until the player is ready, initAction runs instead and nothing is loaded.
        if (!host.playerReady) {
            host.initAction()
            return
        }
        val listener = host.playerTracker
        val player = host.webViewYouTubePlayer.youtubePlayer
        val videoId = listener.videoId ?: return
        // Only an HTML_5_PLAYER error triggers a reload at currentSecond; a playing video loads
        // while the host is resumed and only cues while it is paused, a stopped one only cues.
        if (listener.playing && listener.lastError == PlayerError.HTML_5_PLAYER)
            if (!listener.paused)
                (player as YouTubePlayerBridge).callJavaScript(player.webView, "loadVideo", videoId, listener.currentSecond)
            else
                (player as YouTubePlayerBridge).callJavaScript(player.webView, "cueVideo", videoId, listener.currentSecond)
        else if (!listener.playing && listener.lastError == PlayerError.HTML_5_PLAYER)
            (player as YouTubePlayerBridge).callJavaScript(player.webView, "cueVideo", videoId, listener.currentSecond)
        // A null videoId returns early and leaves the error set.
        listener.lastError = null
    }

}
