/*
 * Runs one UI action on the main activity, chosen by the integer fixed at construction, by reading
 * and writing the activity's player, flags and views directly. Pause (0) and resume (2) work
 * together through handler message 7 and the stoppedByPause flag. Both fall back to the YouTube
 * player bridge when a trailer is shown. The other codes hide the progress, info or ads views, or
 * size the full info panel.
 */
package app.callbacks

import android.view.View
import by.renvitro.iptv.ui.main.MainActivity
import app.youtubeapi.YouTubePlayerBridge

class MainActivityRunnable(
    val activity: MainActivity,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            // pause playback
            0 -> {
                // The main player is paused only if it is playing; otherwise a visible trailer is
                // paused through JavaScript instead.
                if (activity.player.playWhenReady) {
                    activity.player.playWhenReady = false
                    activity.stoppedByPause = false
                    if (!activity.inVodMode) {
                        // Outside VOD mode, message 7 is queued for 10000 ms after pausing; resume
                        // removes it.
                        activity.handler.sendEmptyMessageDelayed(7, 10000L)
                    }
                    activity.pausedPosition = activity.getCurrentPosition()
                } else if (activity.trailerShown) {
                    if (activity.binding.youtubePlayerView.visibility == View.VISIBLE) {
                        val youTubePlayer = activity.youTubePlayer as YouTubePlayerBridge
                        youTubePlayer.callJavaScript(youTubePlayer.webView, "pauseVideo")
                    }
                }
            }

            // hide info
            1 -> {
                activity.binding.info.visibility = View.GONE
            }

            // resume playback
            2 -> {
                // Live playback flagged stoppedByPause is restarted through playChannel, from
                // pausedPosition when archiveStart is positive, otherwise from 0.
                if (!activity.inVodMode && activity.stoppedByPause) {
                    activity.playChannel(
                        activity.currentChannel,
                        if (activity.archiveStart > 0L) activity.pausedPosition else 0L,
                        false
                    )
                } else {
                    if (activity.inVodMode && activity.trailerShown) {
                        if (activity.binding.youtubePlayerView.visibility == View.VISIBLE) {
                            val youTubePlayer = activity.youTubePlayer as YouTubePlayerBridge
                            youTubePlayer.callJavaScript(youTubePlayer.webView, "playVideo")
                            activity.handler.removeMessages(7)
                            // Returning here keeps the main player from also starting while the
                            // trailer plays.
                            return
                        }
                    }
                    activity.player.playWhenReady = true
                }
                activity.handler.removeMessages(7)
            }

            // Codes 3 and 4 act alike; any code not listed, negative or above 7, hides info just
            // as 1 and 7 do.
            3, 4 -> {
                activity.hideProgress()
            }

            // hide ads
            5 -> {
                activity.binding.ads.visibility = View.GONE
            }

            // match the header height
            6 -> {
                activity.binding.fullInfo.minHeight = activity.binding.bottomPanel.height
            }

            // hide info
            7 -> {
                activity.binding.info.visibility = View.GONE
            }

            else -> {
                activity.binding.info.visibility = View.GONE
            }
        }
    }
}
