/*
 * Reacts to player events on behalf of MainActivity. The buffering and ready states update
 * activity flags, log analytics and manage delayed handler messages, and the ended state moves on
 * to the next queued episode. Errors lead to a restart, the start screen or a toast. restartCount,
 * channelPlayed and programmePending live on the activity and are shared by onPlaybackStateChanged
 * and onPlayerError, so the ready state resets what the error path counts. lastErrorTime belongs
 * to this listener and limits behind-live-window restarts to one per minute.
 */
package app.callbacks

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.core.AppGlobals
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
     * Wall-clock millis of the last behind-live-window restart. Starting at 0 means the first such
     * error restarts, since the current time minus 0 is far above 60000.
     */
    var lastErrorTime = 0L

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Only logs. Non-error logs here pass false, while onPlayerError passes true.
        ReflectionCompat.logMessages(false, *arrayOf("onIsPlayingChanged", isPlaying))
    }

    override fun onPlaybackStateChanged(state: Int) {
        val preferences = activity.preferences
        val handler = activity.handler
        // Every state change drops a pending message 9, so the one queued during buffering only
        // fires if 5 s pass with no further state change.
        handler.removeMessages(9)
        when (state) {
            // buffering
            2 -> {
                // Buffering is logged for both modes. The item name falls back to a fixed text
                // when no movie or channel is set.
                val bundle = Bundle()
                bundle.putString("item_id", preferences.getLogin())
                val itemName = if (activity.inVodMode) activity.currentMovie?.id ?: "movie null" else activity.currentChannel?.title ?: "currentChannel null"
                bundle.putString("item_name", itemName)
                bundle.putString("item_category", if (activity.inVodMode) "VOD" else "TV")
                activity.getAnalytics().logEvent("StateBuffering", bundle)
                // This runs only for channels and only while channelPlayed is true. Each entry in
                // RequestThrottle.history is one wall-clock timestamp.
                if (activity.channelPlayed && !activity.inVodMode) {
                    ReflectionCompat.logMessages(false, *arrayOf("notifyProblem"))
                    RequestThrottle.history.add(System.currentTimeMillis())
                    // Message 9 is queued 5000 ms ahead; the removeMessages call at the top of
                    // this method cancels it on the next state change.
                    handler.sendEmptyMessageDelayed(9, 5000)
                }
            }
            // ready
            3 -> {
                // The ready handling runs only when isNetworkUp is set and the tariff is not
                // being changed.
                if (activity.isNetworkUp && !activity.tariffChanging) {
                    // Resets the retry counter used in onPlayerError, so a channel that reaches ready gets a
                    // fresh budget of four retries.
                    activity.restartCount = 0
                    // Setting channelPlayed enables the buffering report above and the retry
                    // branch in onPlayerError.
                    activity.channelPlayed = true
                    if (activity.inVodMode) {
                        // In VOD mode, playback info is shown only while the channel list is
                        // hidden.
                        if (!activity.isChannelListVisible()) {
                            activity.showPlaybackInfo(activity.currentMovie)
                        }
                    } else {
                        if (activity.isChannelListVisible()) {
                            activity.showAudioLayout()
                            activity.binding.ads.visibility = View.GONE
                            // Message 10 is removed before it is queued again, so only one copy is
                            // pending. Its delay is delaySeconds converted to millis; for example,
                            // 30 gives 30000 ms.
                            if (!activity.inlineAdShown && AppGlobals.ads.shouldShowAd(true)) {
                                handler.removeMessages(10)
                                handler.sendEmptyMessageDelayed(10, TimeUnit.SECONDS.toMillis(AppGlobals.ads.ad.delaySeconds.toLong()))
                            }
                        } else {
                            // With archiveStart 0 the load is scheduled at the current
                            // wall-clock time; otherwise archiveStart is passed instead.
                            // currentChannel!! throws if no channel is set.
                            if (activity.archiveStart == 0L) {
                                activity.viewModel.channelClicks.set(true)
                                activity.viewModel.channelLoadEvents.set(false)
                                // Channel info is shown only when the playing channel differs from
                                // the view model's selected one.
                                if (activity.currentChannel != activity.viewModel.getSelectedChannel()) {
                                    activity.showChannelInfo(activity.currentChannel!!)
                                }
                                // programmePending makes the programme load run once per pending
                                // request, because it is cleared right after scheduling.
                                if (activity.programmePending) {
                                    activity.viewModel.scheduleChannelLoad(activity.currentChannel!!, System.currentTimeMillis())
                                    activity.programmePending = false
                                }
                            } else if (activity.programmePending) {
                                activity.viewModel.scheduleChannelLoad(activity.currentChannel!!, activity.archiveStart)
                                activity.programmePending = false
                            }
                        }
                        // StateReady is logged only for channels and only when the ready handling
                        // ran. currentChannel!! throws if no channel is set.
                        val bundle = Bundle()
                        bundle.putString("item_id", preferences.getLogin())
                        bundle.putString("item_name", activity.currentChannel!!.title)
                        activity.getAnalytics().logEvent("StateReady", bundle)
                        // Any pending message 8 is dropped once a channel reaches ready.
                        handler.removeMessages(8)
                    }
                }
            }
            // ended
            4 -> {
                // currentMovie is cleared in every mode before the code decides what comes next.
                activity.currentMovie = null
                if (activity.inVodMode && !activity.isChannelListVisible()) {
                    val history = activity.nextEpisodes
                    if (!history.isNullOrEmpty()) {
                        // removeFirst takes the head of nextEpisodes, so the queue shrinks by one
                        // each time a movie ends inside VOD. The taken movie is handed to
                        // runAsyncTask.
                        val movie = history.removeFirst()
                        ReflectionCompat.runAsyncTask(MultiTaskFunction(5, activity, movie), DispatchLambda(5, movie, activity), NextMovieErrorCallback(activity, 16))
                    } else {
                        // With no queued episode, showVod gets null and message 4 is queued ten
                        // minutes (600000 ms) later.
                        activity.showVod(null)
                        handler.sendEmptyMessageDelayed(4, TimeUnit.MINUTES.toMillis(10))
                    }
                }
            }
        }
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        // Only logs the discontinuity reason.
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
            val behindLiveWindow: Boolean = when {
                errorCode == 1002 -> true

                // Type 0 (source) is checked before sourceException is read, since that property
                // only applies to source errors. The loop walks the cause chain until it meets a
                // BehindLiveWindowException or PlaylistStuckException, or the chain ends.
                error is ExoPlaybackException && error.type == 0 -> {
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
            // This branch ends with return, so it never reaches the 403 or retry handling below.
            if (behindLiveWindow) {
                if (!activity.inVodMode) {
                    ReflectionCompat.logMessages(false, *arrayOf("notifyProblem"))
                    RequestThrottle.history.add(System.currentTimeMillis())
                }
                // At most one restart per 60 s. For example, a restart at t=0 s means an error at
                // t=30 s only shows the bad-connection text, while one at t=70 s restarts again.
                if (System.currentTimeMillis() - lastErrorTime > 60_000) {
                    if (activity.inVodMode) {
                        // VOD resumes from the position the player had when the error came.
                        activity.movieResumePosition = player.currentPosition
                        activity.currentMovie?.let(activity::playMovie)
                    } else {
                        // Restarts at the current position only when archiveStart is above 0;
                        // otherwise it restarts from 0.
                        val position = if (activity.archiveStart > 0) activity.getCurrentPosition() else 0L
                        activity.playChannel(activity.currentChannel, position, false, false)
                    }
                    val bundle = Bundle()
                    bundle.putString("item_id", preferences.getLogin())
                    // For channels, the name comes from currentChannel!!, which throws when no
                    // channel is set.
                    val itemName = if (activity.inVodMode) activity.currentMovie?.id ?: "movie null" else activity.currentChannel!!.title
                    bundle.putString("item_name", itemName)
                    bundle.putString("item_category", if (activity.inVodMode) "VOD" else "TV")
                    activity.getAnalytics().logEvent("BehindLiveWindow", bundle)
                    // The timestamp is taken after the restart call and opens the next 60 s
                    // window.
                    lastErrorTime = System.currentTimeMillis()
                } else {
                    activity.binding.info.visibility = View.VISIBLE
                    activity.binding.info.setText(R.string.badConnection)
                    // The bad-connection text is shown at once, and MainActivityRunnable with kind
                    // 8 is posted 10 s later.
                    activity.binding.info.postDelayed(MainActivityRunnable(activity, 8), 10_000)
                }
                return
            }
            // HTTP 403 from the source on a channel
            if (error is ExoPlaybackException && error.type == 0 && error.sourceException is HttpDataSource.InvalidResponseCodeException) {
                // A 403 on a channel opens the start screen. In VOD mode it falls through to
                // the retry and error handling.
                if ((error.sourceException as HttpDataSource.InvalidResponseCodeException).responseCode == 403 && !activity.inVodMode) {
                    activity.openStartScreen(true)
                    return
                }
            }
            // Channels retry at most four times (restartCount 0 to 3) while channelPlayed
            // holds. State ready resets the counter.
            if (!activity.inVodMode && activity.channelPlayed && activity.restartCount < 4) {
                // restarting is set before playChannel, so it is already true while the new
                // playback starts.
                activity.restarting = true
                if (activity.archiveStart > 0) {
                    // Each retry jumps further ahead: 10 s plus 60 s per earlier retry. For
                    // example, restartCount 2 gives current position + 130000 ms.
                    val position = activity.getCurrentPosition() + 10_000 + activity.restartCount * 60_000L
                    activity.playChannel(activity.currentChannel, position, false, false)
                } else {
                    // Without an archive position (archiveStart 0 or less), the channel restarts
                    // from 0.
                    activity.playChannel(activity.currentChannel, 0L, false, false)
                }
                // The count rises after each retry. With channelPlayed still true and no ready
                // state in between, the fifth error in a row goes to the toast branch. If
                // channelPlayed is false, the first error goes there.
                activity.restartCount++
            } else {
                // The movie id is read before currentMovie is cleared, so the analytics event can
                // still name it.
                val movieId = activity.currentMovie?.id
                activity.currentMovie = null
                if (activity.inVodMode) activity.showVod(null)
                val resourceString = activity.getString(if (activity.inVodMode) R.string.videoProblem else R.string.channelProblem)
                val toast = Toast.makeText(activity, resourceString, Toast.LENGTH_LONG)
                // toast.view can be null on newer Android versions, and the safe calls then skip
                // the styling.
                val view = toast.view
                view?.setBackgroundResource(R.drawable.bg_panel)
                val messageTextView = view?.findViewById<TextView>(android.R.id.message)
                messageTextView?.apply {
                    val padding = activity.resources.getDimensionPixelSize(R.dimen.padding)
                    setPadding(padding, 0, padding, 0)
                    setTextColor(Color.WHITE)
                    setTypeface(null, Typeface.BOLD)
                    gravity = Gravity.CENTER
                    // A zero radius removes any text shadow.
                    setShadowLayer(0f, 0f, 0f, 0)
                }
                toast.show()
                val bundle = Bundle()
                bundle.putString("item_id", preferences.getLogin())
                // For channels, the name again comes from currentChannel!!, which throws if it is
                // null.
                val itemName = if (activity.inVodMode) movieId ?: "movie null" else activity.currentChannel!!.title
                bundle.putString("item_name", itemName)
                bundle.putString("item_category", if (activity.inVodMode) "VOD" else "TV")
                activity.getAnalytics().logEvent("PlayerError", bundle)
            }
        }
    }
}
