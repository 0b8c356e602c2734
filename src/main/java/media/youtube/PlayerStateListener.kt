/*
 * Tracks a YouTube player's current video id, playback second, whether it is playing and its last
 * HTML5 player error, each updated from the matching listener callback.
 */
package media.youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

class PlayerStateListener : AbstractYouTubePlayerListener() {
    @JvmField
    var lastError: PlayerError? = null
    @JvmField
    var videoId: String? = null
    @JvmField
    var playing = false
    @JvmField
    var paused = false
    @JvmField
    var currentSecond = 0f
    override fun onCurrentSecond(
        youTubePlayer: YouTubePlayer,
        second: Float,
    ) {
        currentSecond = second
    }

    override fun onError(
        youTubePlayer: YouTubePlayer,
        error: PlayerError,
    ) {
        // Only HTML_5_PLAYER errors are stored, and any other error leaves lastError unchanged.
        // Nothing here resets it, so it stays set once reported.
        if (error === PlayerError.HTML_5_PLAYER) lastError = error
    }

    override fun onStateChange(
        youTubePlayer: YouTubePlayer,
        state: PlayerState,
    ) {
        // PLAYING starts playback, ENDED and PAUSED stop it; others leave it unchanged
        when (state) {
            PlayerState.PLAYING -> playing = true
            PlayerState.ENDED, PlayerState.PAUSED -> playing = false
            else -> {}
        }
    }

    override fun onVideoId(
        youTubePlayer: YouTubePlayer,
        videoId: String,
    ) {
        // Overwritten with each new id, so it always holds the most recently reported video.
        this.videoId = videoId
    }
}
