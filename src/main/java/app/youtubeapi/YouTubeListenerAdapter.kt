package app.youtubeapi

import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import app.search.UiUtils
import by.renvitro.iptv.ui.main.MainActivity
import com.stick.plugin.R
import logging.logMessages
import player.PlayerError
import player.PlayerState
import player.YouTubePlayer
import playerlisteners.AbstractYouTubeListener

/**
 * _kind picks the behaviour; kinds 0 and 1 need a PlayerView target and kind 2 a MainActivity,
 * otherwise the cast throws ClassCastException.
 */
class YouTubeListenerAdapter( val _target: KeyEvent.Callback, val _kind: Int) : AbstractYouTubeListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        when (_kind) {
            1 -> {
                (_target as PlayerView).setYouTubePlayerReady(true)
                // Queued ready callbacks run once, in order, then the list is cleared so none runs
                // again.
                for (block in _target.readyCallbacks)
                    block()
                _target.readyCallbacks.clear()
                val bridge = youTubePlayer as YouTubePlayerBridge
                // Removal uses the same lock as addListener and the listener snapshot, so this
                // listener detaches after its first ready event.
                synchronized(bridge.lock) {
                    bridge.listeners.remove(this)
                }
            }
            2 -> {
                super.onReady(youTubePlayer)
                logMessages(true,"youTubePlayer onReady")
                (_target as MainActivity).youTubePlayer = youTubePlayer
                val bridge = youTubePlayer as YouTubePlayerBridge
                // From here on, player events also reach the activity's networkState listener.
                bridge.addListener(_target.networkState)
                bridge.callJavaScript(bridge.webView, "runCustomCode")
            }
            else -> super.onReady(youTubePlayer)
        }
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        when (_kind) {
            // Playback that starts while the view may not play and background playback is off is
            // paused at once.
            0 -> if (state == PlayerState.PLAYING && !(_target as PlayerView).canPlay && !_target.webViewYouTubePlayer.backgroundPlaybackEnabled) {
                val bridge = youTubePlayer as YouTubePlayerBridge
                bridge.callJavaScript(bridge.webView, "pauseVideo")
            }
            2 -> {
                val activity = _target as MainActivity
                super.onStateChange(youTubePlayer, state)
                // Ordinal 2 stops the player and returns to the VOD view, ordinal 3 shows the player.
                when (state.ordinal) {
                    2 -> {
                        activity.pauseYoutube()
                        activity.showVod(null)
                    }
                    3 -> {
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

                // Only a visible player in fragment mode falls back to the VOD view; otherwise the
                // error appears as a short toast.
                if (activity.binding.youtubePlayerView.visibility == View.VISIBLE && activity.inFragmentMode)
                    activity.showVod(null)
                else
                    UiUtils.showToast(activity, activity.resources.getText(R.string.internalError), Toast.LENGTH_SHORT)
            }
            else -> super.onError(youTubePlayer, error)
        }
    }
}
