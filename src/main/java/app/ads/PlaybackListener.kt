package app.ads

import by.renvitro.parser.Logger
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

/**
 * Ends the ad from player callbacks: an error or the end of playback. If both
 * fire, closeAd runs twice and AD_CLOSED is posted twice.
 */
class PlaybackListener(val viewModel: AdViewModel) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        Logger.lol(error)
        viewModel.closeAd()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        Logger.lol("playbackState=$playbackState")
        // Any playback state other than 4 is only logged.
        when (playbackState) {
            4 -> viewModel.closeAd()
            else -> {}
        }
    }
}
