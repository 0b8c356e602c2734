package app.callbacks

import android.view.View
import by.renvitro.iptv.ui.main.MainActivity
import app.youtubeapi.YouTubePlayerBridge as g_2

class MainActivityRunnable(
    val activity: MainActivity,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            // pause playback
            0 -> {
                if (activity.player.playWhenReady) {
                    activity.player.playWhenReady = false
                    activity.isPlayerReady = false
                    if (!activity.inFragmentMode) {
                        activity.handler.sendEmptyMessageDelayed(7, 10000L)
                    }
                    activity.lastUpdateTime = activity.getCurrentPosition()
                } else if (activity.isMovieResumed) {
                    if (activity.binding.youtubePlayerView.visibility == View.VISIBLE) {
                        val youTubePlayer = activity.youTubePlayer as g_2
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
                if (!activity.inFragmentMode && activity.isPlayerReady) {
                    activity.playChannelWithDefaults(
                        activity.currentChannel,
                        if (activity.channelDuration > 0L) activity.lastUpdateTime else 0L,
                        false
                    )
                } else {
                    if (activity.inFragmentMode && activity.isMovieResumed) {
                        if (activity.binding.youtubePlayerView.visibility == View.VISIBLE) {
                            val youTubePlayer = activity.youTubePlayer as g_2
                            youTubePlayer.callJavaScript(youTubePlayer.webView, "playVideo")
                            activity.handler.removeMessages(7)
                            return
                        }
                    }
                    activity.player.playWhenReady = true
                }
                activity.handler.removeMessages(7)
            }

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
