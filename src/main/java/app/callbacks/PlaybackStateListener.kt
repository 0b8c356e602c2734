package app.callbacks

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.ads.AdsHolder
import app.handler.DispatchLambda
import app.compat.ReflectionCompat
import app.search.RequestThrottle
import by.renvitro.iptv.ui.main.MainActivity
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.stick.plugin.R
import compose.state.MultiTaskFunction
import java.util.concurrent.TimeUnit

/**
 * Relays player events to MainActivity: state changes, errors, playing changes and position
 * discontinuities.
 */
class PlaybackStateListener(val activity: MainActivity) : Player.Listener {
    /**
     * Time of the last automatic restart after a fallen-behind error. Starting at 0 lets the first
     * such error restart at once.
     */
    var lastErrorTime = 0L

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        ReflectionCompat.logMessages(false, *arrayOf("onIsPlayingChanged", isPlaying))
    }

    override fun onPlaybackStateChanged(state: Int) {
        val preferences = activity.preferences
        val handler = activity.handler
        // Message 9 is cleared on every state change. It therefore fires only if buffering (state
        // 2) lasts the full 5 seconds with no other state in between.
        handler.removeMessages(9)
        when (state) {
            // buffering
            2 -> {
                val bundle = Bundle()
                bundle.putString("item_id", preferences.getLogin())
                // The fallback strings keep item_name non-null when no movie or channel is
                // current.
                val itemName = if (activity.inFragmentMode) activity.currentMovie?.id ?: "movie null" else activity.currentChannel?.title ?: "currentChannel null"
                bundle.putString("item_name", itemName)
                bundle.putString("item_category", if (activity.inFragmentMode) "VOD" else "TV")
                activity.getAnalytics().logEvent("StateBuffering", bundle)
                // This runs only for channels and only while isVolumeMuted is true. Each entry in
                // RequestThrottle.history is one wall-clock timestamp.
                if (activity.isVolumeMuted && !activity.inFragmentMode) {
                    ReflectionCompat.logMessages(false, *arrayOf("notifyProblem"))
                    RequestThrottle.history.add(System.currentTimeMillis())
                    handler.sendEmptyMessageDelayed(9, 5000)
                }
            }
            // ready
            3 -> {
                // The ready handling runs only when isBackPressed is set and playback is not
                // time-shifted.
                if (activity.isBackPressed && !activity.isTimeShifted) {
                    // Resets the retry counter used in onPlayerError, so a channel that reaches ready gets a
                    // fresh budget of four retries.
                    activity.channelIndexFlag = 0
                    activity.isVolumeMuted = true
                    if (activity.inFragmentMode) {
                        if (!activity.isChannelListVisible()) {
                            activity.showPlaybackInfo(activity.currentMovie)
                        }
                    } else {
                        if (activity.isChannelListVisible()) {
                            activity.showAudioLayout()
                            activity.binding.adsView.visibility = View.GONE
                            if (!activity.isLoading && AdsHolder.ads.isAvailable(true)) {
                                handler.removeMessages(10)
                                // delaySeconds is converted to milliseconds, e.g. 5 becomes 5000.
                                handler.sendEmptyMessageDelayed(10, TimeUnit.SECONDS.toMillis(AdsHolder.ads.getSettings().delaySeconds.toLong()))
                            }
                        } else {
                            // With channelDuration 0 the load is scheduled at the current
                            // wall-clock time; otherwise channelDuration is passed instead.
                            // currentChannel!! throws if no channel is set.
                            if (activity.channelDuration == 0L) {
                                activity.viewModel.channelClicks.set(true)
                                activity.viewModel.channelLoadEvents.set(false)
                                if (activity.currentChannel != activity.viewModel.getSelectedChannel()) {
                                    activity.showChannelInfo(activity.currentChannel!!)
                                }
                                if (activity.isChannelLocked) {
                                    activity.viewModel.scheduleChannelLoad(activity.currentChannel!!, System.currentTimeMillis())
                                    activity.isChannelLocked = false
                                }
                            } else if (activity.isChannelLocked) {
                                activity.viewModel.scheduleChannelLoad(activity.currentChannel!!, activity.channelDuration)
                                activity.isChannelLocked = false
                            }
                        }
                        val bundle = Bundle()
                        bundle.putString("item_id", preferences.getLogin())
                        bundle.putString("item_name", activity.currentChannel!!.title)
                        activity.getAnalytics().logEvent("StateReady", bundle)
                        // Message 8 is dropped once a channel reaches ready.
                        handler.removeMessages(8)
                    }
                }
            }
            // ended
            4 -> {
                activity.currentMovie = null
                if (activity.inFragmentMode && !activity.isChannelListVisible()) {
                    val history = activity.history
                    // Plays the next movie taken from the front of history. When history is null
                    // or empty, the VOD screen is shown and message 4 is queued after 10 minutes
                    // (600000 ms).
                    if (!history.isNullOrEmpty()) {
                        val movie = history.removeFirst()
                        ReflectionCompat.runAsyncTask(MultiTaskFunction(5, activity, movie), DispatchLambda(5, movie, activity), ApiException(activity, 16))
                    } else {
                        activity.showVod(null)
                        handler.sendEmptyMessageDelayed(4, TimeUnit.MINUTES.toMillis(10))
                    }
                }
            }
        }
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        ReflectionCompat.logMessages(false, *arrayOf("onPositionDiscontinuity", reason))
    }

    override fun onPlayerError(error: PlaybackException) {
        val preferences = activity.preferences
        val player = activity.player
        ReflectionCompat.logMessages(true, *arrayOf("onPlayerError", error, player.currentPosition))
        // Errors are ignored while the activity is finishing or the EPG is visible.
        if (!activity.isFinishing && !activity.isEpgVisible) {
            val errorCode = error.errorCode

            // 1002 or a matching cause in the source exception chain: playback fell behind the live window
            val preferredLanguage: Boolean = when {
                errorCode == 1002 -> true

                error is ExoPlaybackException && error.type == 0 -> {
                    // Walks the cause chain until a matching type is found or a cause is null.
                    var throwable: Throwable? = error.sourceException
                    var result = false
                    while (throwable != null) {
                        if (throwable is BehindLiveWindowException || throwable is HlsPlaylistTracker.PlaylistStuckException) {
                            result = true
                            break
                        }
                        throwable = throwable.cause
                    }
                    result
                }
                else -> false
            }
            if (preferredLanguage) {
                if (!activity.inFragmentMode) {
                    ReflectionCompat.logMessages(false, *arrayOf("notifyProblem"))
                    RequestThrottle.history.add(System.currentTimeMillis())
                }
                // At most one automatic restart happens per 60 seconds, because lastErrorTime is
                // updated only after a restart. For example, errors at 0 s, 30 s and 70 s restart
                // at 0 s and 70 s and show badConnection at 30 s.
                if (System.currentTimeMillis() - lastErrorTime > 60_000) {
                    if (activity.inFragmentMode) {
                        activity.movieResumePosition = player.currentPosition
                        activity.currentMovie?.let(activity::playMovie)
                    } else {
                        // Restarts at the current position only when channelDuration is above 0;
                        // otherwise it restarts from 0.
                        val position = if (activity.channelDuration > 0) activity.getCurrentPosition() else 0L
                        MainActivity.playChannelWithDefaults(activity, activity.currentChannel, position, false, false, 8)
                    }
                    val bundle = Bundle()
                    bundle.putString("item_id", preferences.getLogin())
                    val itemName = if (activity.inFragmentMode) activity.currentMovie?.id ?: "movie null" else activity.currentChannel!!.title
                    bundle.putString("item_name", itemName)
                    bundle.putString("item_category", if (activity.inFragmentMode) "VOD" else "TV")
                    activity.getAnalytics().logEvent("BehindLiveWindow", bundle)
                    lastErrorTime = System.currentTimeMillis()
                } else {
                    activity.binding.infoView.visibility = View.VISIBLE
                    activity.binding.infoView.setText(R.string.badConnection)
                    activity.binding.infoView.postDelayed(MainActivityRunnable(activity, 8), 10_000)
                }
                // Returning here keeps this path away from the 403 check and the retry counter
                // below.
                return
            }
            // HTTP 403 from the source on a channel
            if (error is ExoPlaybackException && error.type == 0 && error.sourceException is HttpDataSource.InvalidResponseCodeException) {
                // A 403 on a channel opens the start screen. In fragment mode it falls through to
                // the retry and error handling.
                if ((error.sourceException as HttpDataSource.InvalidResponseCodeException).responseCode == 403 && !activity.inFragmentMode) {
                    activity.openStartScreen(true)
                    return
                }
            }
            // Channels retry at most four times (channelIndexFlag 0 to 3) while isVolumeMuted
            // holds. State ready resets the counter.
            if (!activity.inFragmentMode && activity.isVolumeMuted && activity.channelIndexFlag < 4) {
                activity.isRefreshing = true
                if (activity.channelDuration > 0) {
                    // Each retry jumps further ahead: 10 s plus 60 s per earlier retry. For
                    // example, channelIndexFlag 2 gives current position + 130000 ms.
                    val position = activity.getCurrentPosition() + 10_000 + activity.channelIndexFlag * 60_000L
                    MainActivity.playChannelWithDefaults(activity, activity.currentChannel, position, false, false, 12)
                } else {
                    MainActivity.playChannelWithDefaults(activity, activity.currentChannel, 0L, false, false, 14)
                }
                activity.channelIndexFlag++
            } else {
                val movieId = activity.currentMovie?.id
                activity.currentMovie = null
                if (activity.inFragmentMode) activity.showVod(null)
                val resourceString = activity.getString(if (activity.inFragmentMode) R.string.videoProblem else R.string.channelProblem)
                val toast = Toast.makeText(activity, resourceString, Toast.LENGTH_LONG)
                // toast.view can be null on newer Android versions. The styling is then skipped
                // and a plain toast is shown.
                val view = toast.view
                view?.setBackgroundResource(R.drawable.bg_panel)
                val messageTextView = view?.findViewById<TextView>(android.R.id.message)
                messageTextView?.apply {
                    val padding = activity.resources.getDimensionPixelSize(R.dimen.padding)
                    setPadding(padding, 0, padding, 0)
                    setTextColor(Color.WHITE)
                    setTypeface(null, Typeface.BOLD)
                    gravity = Gravity.CENTER
                    setShadowLayer(0f, 0f, 0f, 0)
                }
                toast.show()
                val bundle = Bundle()
                bundle.putString("item_id", preferences.getLogin())
                val itemName = if (activity.inFragmentMode) movieId ?: "movie null" else activity.currentChannel!!.title
                bundle.putString("item_name", itemName)
                bundle.putString("item_category", if (activity.inFragmentMode) "VOD" else "TV")
                activity.getAnalytics().logEvent("PlayerError", bundle)
            }
        }
    }
}
