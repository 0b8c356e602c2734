package app.youtubeapi

import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import app.search.UiUtils
import by.renvitro.iptv.ui.main.MainActivity
import com.stick.plugin.R
import logging.logMessages
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * _kind picks the behaviour: kind 2 (a MainActivity target) is the activity's trailer listener,
 * other kinds only pass the events on.
 */
class YouTubeListenerAdapter( val _target: KeyEvent.Callback, val _kind: Int) : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        when (_kind) {
            2 -> {
                super.onReady(youTubePlayer)
                logMessages(true,"youTubePlayer onReady")
                val bridge = YouTubePlayerBridge.of((_target as MainActivity).binding.youtubePlayerView)
                _target.youTubePlayer = bridge
                // From here on, player events also reach the activity's trailerTracker listener.
                youTubePlayer.addListener(_target.trailerTracker)
                bridge.callJavaScript(bridge.webView, "runCustomCode")
            }
            else -> super.onReady(youTubePlayer)
        }
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        when (_kind) {
            2 -> {
                val activity = _target as MainActivity
                super.onStateChange(youTubePlayer, state)
                // ENDED stops the player and returns to the VOD view, PLAYING shows the player.
                when (state) {
                    PlayerState.ENDED -> {
                        activity.pauseYoutube()
                        activity.showVod(null)
                    }
                    PlayerState.PLAYING -> {
                        activity.binding.youtubePlayerView.visibility = View.VISIBLE
                        activity.showPlaybackInfo(activity.currentMovie)
                        activity.binding.pause.visibility = View.GONE
                    }
                    else -> {}
                }
            }
            else -> super.onStateChange(youTubePlayer, state)
        }
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
        when (_kind) {
            2 -> {
                super.onError(youTubePlayer, error)
                logMessages(true,"youTubePlayer error $error")
                val activity = _target as MainActivity
                activity.pauseYoutube()

                // Only a visible player in VOD mode falls back to the VOD view; otherwise the
                // error appears as a short toast.
                if (activity.binding.youtubePlayerView.visibility == View.VISIBLE && activity.inVodMode)
                    activity.showVod(null)
                else
                    UiUtils.showStyledToast(activity, activity.resources.getText(R.string.internalError), Toast.LENGTH_SHORT)
            }
            else -> super.onError(youTubePlayer, error)
        }
    }
}
