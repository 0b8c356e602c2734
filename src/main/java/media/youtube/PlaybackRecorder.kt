/*
 * Records the latest playback position, player state and video duration that a YouTube player
 * reports, overwriting each field on every callback. The fields stay null or zero until the first
 * report, and video ids are ignored.
 */
package media.youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

class PlaybackRecorder : AbstractYouTubePlayerListener() {
    @JvmField
    var state: PlayerState? = null
    @JvmField
    var currentSecond = 0f
    @JvmField
    var duration = 0f
    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        currentSecond = second
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        this.state = state
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        // ignored
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        this.duration = duration
    }
}
