/*
 * Handles the UI messages of the main screen: each message.what code selects one action on the
 * MainActivity held in target, reading and writing its player, binding views and state fields such
 * as seekOffset, seekBase, inVodMode and inlineAdShown. Several actions post a
 * MainActivityRunnable back onto a view with a code and delay, so one message can schedule the
 * next step. For classId 0 every message counts as handled, including unknown codes; any other
 * classId returns false and leaves the message to the Handler.
 */
package app.callbacks

import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import app.core.AppGlobals
import app.compat.ReflectionCompat
import app.data.AdType
import app.player.PlayerFragment
import app.youtubeapi.YouTubePlayerBridge
import by.renvitro.iptv.ui.main.MainActivity
import com.stick.plugin.R
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/**
 * The message loop of MainActivity (classId 0, target the activity); other classIds handle nothing.
 */
class MainActivityHandler(val classId: Int, val target: Any) : Handler.Callback {

    override fun handleMessage(message: Message): Boolean {
        when (classId) {
            0 -> {
                val activity = target as MainActivity
                when (message.what) {
                    1 -> { // Play the channel whose number was typed
                        // message.obj holds the typed number and is matched by equality against
                        // each channel's number; find takes the first group that contains it, and
                        // first then takes that group's first matching channel, so it cannot
                        // throw.
                        val targetChannel = activity.viewModel.groupItems
                            .find { it.group.channels.any { c -> c.number == message.obj } }
                            ?.group?.channels?.first { it.number == message.obj }

                        if (targetChannel != null) {
                            activity.playChannel(targetChannel, userAction = true, showInfo = true)
                        } else {
                            val toast = Toast.makeText(activity, "Канал не найден", Toast.LENGTH_SHORT)
                            // The toast view can be null on newer Android for text toasts; the
                            // styling is then skipped and the default toast is shown.
                            toast.view?.apply {
                                setBackgroundResource(R.drawable.bg_panel)
                                (findViewById<TextView>(android.R.id.message))?.apply {
                                    val p = activity.resources.getDimensionPixelSize(R.dimen.padding)
                                    setPadding(p, 0, p, 0)
                                    setTextColor(Color.WHITE)
                                    setTypeface(null, Typeface.BOLD)
                                    gravity = Gravity.CENTER
                                    setShadowLayer(0f, 0f, 0f, 0)
                                }
                            }
                            toast.show()
                        }
                        // The number panel is closed and its input cleared whether or not a
                        // channel was found.
                        activity.binding.numberPanel.visibility = View.GONE
                        activity.binding.channelNumber.setText("")
                    }
                    2 -> { // Hide the info panels; audio channels show their caption
                        activity.binding.bottomPanel.visibility = View.GONE
                        activity.binding.fullInfo.visibility = View.GONE
                        val ch = activity.currentChannel
                        if (ch != null && ch.isAudio) {
                            // Returning here leaves the running caption alone instead of
                            // cancelling the animator and posting a second delayed runnable; the
                            // panels above are already hidden by then.
                            if (activity.binding.audioText.visibility == View.VISIBLE) return true
                            activity.animator?.cancel()
                            activity.binding.audioText.visibility = View.VISIBLE
                            activity.binding.audioText.text = activity.currentChannel?.title
                            activity.binding.audioText.postDelayed(MainActivityRunnable(activity, 4), 500)
                        }
                    }
                    3 -> { // Apply the accumulated seek
                        // seekOffset counts seconds, so an offset of 30 becomes 30000 ms.
                        val seekMs = TimeUnit.SECONDS.toMillis(activity.seekOffset.toLong())
                        if (!activity.inVodMode) {
                            if (!activity.player.isCurrentMediaItemLive) {
                                // The range check uses currentPosition, but the seek target is
                                // seekBase plus the offset. For example, at position 10000 a
                                // seekMs of -30000 gives -20000, which fails the check, so the
                                // channel is replayed at an absolute position instead.
                                if (activity.player.currentPosition + seekMs >= 0 &&
                                    activity.player.currentPosition + seekMs <= activity.player.getDuration()) {
                                    activity.player.seekTo(activity.seekBase + seekMs)
                                } else {
                                    activity.playChannel(activity.currentChannel, activity.getCurrentPosition() + seekMs)
                                }
                            } else {
                                // A live item is never seeked in place; the channel is replayed
                                // from the activity's position plus the offset.
                                activity.playChannel(activity.currentChannel, activity.getCurrentPosition() + seekMs)
                            }
                        } else if (activity.player.playWhenReady) {
                            // The position is clamped to 0 from below and to the duration only
                            // when the duration is positive. For example, 5000 - 10000 gives 0,
                            // and 55000 + 10000 with a duration of 60000 gives 60000.
                            var newPos = max(0L, activity.player.currentPosition + seekMs)
                            if (activity.player.getDuration() > 0) {
                                newPos = min(activity.player.getDuration(), newPos)
                            }
                            activity.player.seekTo(newPos)
                        } else if (activity.trailerShown && activity.binding.youtubePlayerView.visibility == View.VISIBLE) {
                            (activity.youTubePlayer as YouTubePlayerBridge).callJavaScript(
                                (activity.youTubePlayer as YouTubePlayerBridge).webView,
                                "seekTo",
                                activity.trailerTracker.currentSecond + seekMs / 1000
                            )
                        }
                        // Runs after every branch, so the next accumulated seek starts from zero;
                        // the trailer branch turns milliseconds back into whole seconds because it
                        // adds to currentSecond.
                        activity.binding.seekText.visibility = View.GONE
                        activity.seekOffset = 0
                    }
                    4 -> {
                        activity.stopVod()
                    }
                    5 -> { // Reload data
                        ReflectionCompat.logMessages(false, "reload data")
                        activity.viewModel.load()
                    }
                    6 -> { // Hide the volume panel
                        activity.binding.volumePanel.visibility = View.GONE
                    }
                    7 -> {
                        activity.player.stop()
                        // The flag is set after the player stops and is not cleared here.
                        activity.stoppedByPause = true
                    }
                    8 -> { // Attach the player fragment
                        val fRes = activity.supportFragmentManager
                        val transaction = fRes.beginTransaction()
                        val fragContainerId = activity.binding.foregroundContainer.id
                        // The fragment is added with no tag, and commit only schedules the
                        // transaction, so playerFragmentShown is true before the fragment is
                        // actually attached.
                        transaction.add(fragContainerId, PlayerFragment(), null)
                        transaction.commit()
                        activity.playerFragmentShown = true
                    }
                    9 -> {
                        if (!activity.inVodMode) {
                            // restarting is set before playChannel is called. During archive
                            // playback (archiveStart above 0) playback resumes 60000 ms past the
                            // current position; otherwise the channel simply restarts. In VOD mode
                            // this code does nothing.
                            activity.restarting = true
                            if (activity.archiveStart > 0) {
                                activity.playChannel(activity.currentChannel, activity.getCurrentPosition() + 60000)
                            } else {
                                activity.playChannel(activity.currentChannel)
                            }
                        }
                        return true
                    }
                    10 -> { // Show a text ad
                        activity.inlineAdShown = true
                        val ad = AppGlobals.ads.ad
                        // Only text ads are shown and counted; inlineAdShown is set for every type.
                        if (ad.type == AdType.TEXT) {
                            activity.binding.ads.visibility = View.VISIBLE
                            activity.binding.ads.setTextColor(
                                try { Color.parseColor(ad.color) } catch (e: Throwable) { -1 }
                            )
                            activity.binding.ads.setBackgroundColor(
                                try { Color.parseColor(ad.bgColor) } catch (e: Throwable) { 0 }
                            )
                            // The TextView textSize setter takes scaled pixels, so ad.size is read
                            // as sp.
                            activity.binding.ads.textSize = ad.size.toFloat()
                            activity.binding.ads.text = ad.content

                            val layoutParams = activity.binding.ads.layoutParams as FrameLayout.LayoutParams
                            // The side margins are 5% of the player width, and the top margin is
                            // ad.position percent of the player height, using integer division.
                            // For example, width 1920 gives 96 px, and height 1080 at position 80
                            // gives 864 px. A player that has not been laid out yields zero
                            // margins.
                            layoutParams.setMargins(
                                (0.05 * activity.binding.playerView.width).toInt(),
                                (activity.binding.playerView.height * ad.position) / 100,
                                (0.05 * activity.binding.playerView.width).toInt(),
                                0
                            )
                            activity.binding.ads.layoutParams = layoutParams

                            // MainActivityRunnable with code 5 runs after showTime seconds, so
                            // showTime 10 gives 10000 ms.
                            activity.binding.ads.postDelayed(
                                MainActivityRunnable(activity, 5),
                                TimeUnit.SECONDS.toMillis(ad.showTime.toLong())
                            )
                            AppGlobals.ads.incrementAdRuns()
                        }
                    }
                }
                // Unrecognised codes are still reported as handled.
                return true
            }
            else -> return false
        }
    }
}
