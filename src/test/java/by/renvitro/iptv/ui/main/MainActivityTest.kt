/*
 * Drives MainActivity against the stub server with remote keys, broadcasts and player events, and
 * checks which channel plays, how the archive and guide behave and what the screen shows. setUp
 * logs in, calls StandInCodecs.register and builds the activity through a kept controller so
 * lifecycle steps can be replayed. Keys go through press, while errors and state changes are fed
 * straight into a new PlaybackStateListener for the activity rather than produced by the player.
 * Tests wait with runUntil, which polls until the player or the view model reaches the state asked
 * for.
 */
package by.renvitro.iptv.ui.main

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Button
import android.widget.TextView
import app.callbacks.DelayedActionTask
import app.callbacks.PlaybackStateListener
import app.iptv.api.HttpClient
import app.iptv.api.StubServerRule
import app.player.StandInCodecs
import app.state.LoadState
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import by.renvitro.iptv.ui.StartActivity
import com.stick.plugin.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.time.Duration

/** The player screen against the stub server: the channels it plays and how it answers the remote and the player. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Kept so a test can pause, stop, start and resume the same activity.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        stub.login()
        StandInCodecs.register()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    /** Runs the main looper (and lets the player's threads work) until the condition holds. */
    private fun runUntil(condition: () -> Boolean) = stub.runUntil(3000, 5, condition)

    /**
     * Sends a down then an up event, as one remote press, through dispatchKeyEvent so the
     * activity's own key routing handles it.
     */
    private fun press(keyCode: Int) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    }

    /**
     * READY means the player has enough media to play; it says nothing of playWhenReady, which
     * tests check separately where it matters.
     */
    private fun playing() = activity.player.playbackState == Player.STATE_READY

    @Test
    fun theFirstChannelPlaysFromTheServerWithItsProgramme() {
        // pageState is awaited as well, so the programme data has loaded along with the stream.
        runUntil { playing() && activity.viewModel.pageState.value != null }
        assertEquals("1", activity.currentChannel!!.number)
        // Channel 1 must stream from its live playlist path on the stub.
        assertTrue(activity.player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/live/101.m3u8"))
        assertTrue(activity.channelPlayed)
    }

    @Test
    fun aTypedNumberPlaysItsChannelAndAnUnknownOneIsReported() {
        runUntil { playing() }
        press(KeyEvent.KEYCODE_3)
        // A digit first shows the number panel; the channel switches only once entry ends, and the
        // panel hides then.
        assertEquals(View.VISIBLE, activity.binding.numberPanel.visibility)
        runUntil { activity.currentChannel!!.number == "3" }
        assertEquals(View.GONE, activity.binding.numberPanel.visibility)
        // Two nines make 99, which is not in the list, so a toast reports it and channel 3 keeps
        // playing.
        press(KeyEvent.KEYCODE_9)
        press(KeyEvent.KEYCODE_9)
        runUntil { ShadowToast.getTextOfLatestToast() == "Канал не найден" }
        assertEquals("3", activity.currentChannel!!.number)
    }

    @Test
    fun seekingBackOpensTheArchiveOnlyWhereTheChannelHasOne() {
        runUntil { playing() }
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        val before = System.currentTimeMillis()
        // Left seeks back from live: archiveStart is set about 30 s before the press, with 5 s
        // allowed for the test's own delay; a press at time t gives a value near t − 30000 ms.
        runUntil { activity.archiveStart > 0 }
        assertTrue(Math.abs(before - 30_000 - activity.archiveStart) < 5_000)
        // The archive stream is requested with a utc query parameter and is not a live item.
        runUntil { activity.player.currentMediaItem!!.localConfiguration!!.uri.query?.startsWith("utc=") == true && playing() }
        assertFalse(activity.player.isCurrentMediaItemLive)

        press(KeyEvent.KEYCODE_3)
        // Switching channel clears archiveStart back to 0.
        runUntil { activity.currentChannel!!.number == "3" && activity.archiveStart == 0L }
        // On channel 3 a left press neither sets an offset nor shows the seek text, so that
        // channel has no archive.
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(0, activity.seekOffset)
        assertEquals(View.GONE, activity.binding.seekText.visibility)
    }

    @Test
    fun aProgrammeOfTheGuideInTheArchivePlaysFromItsStart() {
        runUntil { playing() }
        // OK opens the channel list, and categoryItems fills with the current channel's
        // programmes.
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        runUntil { activity.viewModel.categoryItems.isNotEmpty() }
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        // Right moves into the guide and up picks an earlier programme, which the test requires to
        // be flagged.
        press(KeyEvent.KEYCODE_DPAD_UP)
        val earlier = activity.viewModel.getSelectedCategory()!!
        assertTrue(earlier.flagged)
        // OK plays that programme from its own start and closes the list.
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertFalse(activity.isChannelListVisible())
        assertEquals(earlier.start, activity.archiveStart)
        // the info bar names the chosen programme once its guide entry loads, well before the 30 s refresh
        stub.runUntil(1000, 5) { activity.findViewById<TextView>(R.id.epgName)!!.text == earlier.title }
    }

    @Test
    fun upPastTheFirstProgrammeTurnsTheGuideToTheDayBeforeOnItsLastProgramme() {
        runUntil { playing() }
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        runUntil { activity.viewModel.loadState.value == LoadState.COMPLETE }
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        val today = activity.viewModel.categoryItems.map { it.epg }
        // With the selection at index i, i presses reach the first programme and one more goes
        // past it; index 4 takes 5 presses.
        repeat(today.indexOf(activity.viewModel.getSelectedCategory()) + 1) { press(KeyEvent.KEYCODE_DPAD_UP) }
        // The previous day's guide loads asynchronously, so the wait ends once the selection
        // starts before today's first programme.
        runUntil { (activity.viewModel.getSelectedCategory()?.start ?: Long.MAX_VALUE) < today.first().start }
        // The selection lands on the last programme of the day now shown.
        assertEquals(activity.viewModel.categoryItems.last().epg, activity.viewModel.getSelectedCategory())
    }

    @Test
    fun aRefusedChannelSendsTheViewerBackToTheStartScreen() {
        runUntil { playing() }
        // An HTTP 403 from the stream source, wrapped the way ExoPlayer reports a source error.
        val refused = HttpDataSource.InvalidResponseCodeException(403, null, null, emptyMap(), DataSpec(Uri.EMPTY), ByteArray(0))
        PlaybackStateListener(activity).onPlayerError(ExoPlaybackException.createForSource(refused, PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS))
        // A refused stream ends the player screen and starts StartActivity from the activity
        // itself.
        assertTrue(activity.isFinishing)
        assertEquals(StartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theMenuSetsTheSleepTimerWhoseExpiryWarnsUntilAKeyIsPressed() {
        runUntil { playing() }
        press(KeyEvent.KEYCODE_MENU)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSettings)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnParams)!!.performClick()
        val timer = ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnTimer)!!
        // Six clicks step through one to five hours and then off; the seventh click below wraps
        // back to one hour, which the server must then hold.
        val labels = (1..6).map { timer.performClick(); timer.text.toString() }
        assertEquals((1..5).map { activity.getString(R.string.sleepTimeH, it) } + activity.getString(R.string.sleepTimeOff), labels)
        timer.performClick()
        // What the server keeps, read past the client (a new login would take the hours over).
        runUntil { JSONObject(HttpClient.get(stub.server.base() + "/demo/1111/account.json")).getJSONObject("data").optInt("sleep_timer") == 1 }
        // Running the delayed action directly triggers the timer's expiry without waiting the
        // hours out.
        DelayedActionTask(activity, 0).run()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // After 3 s of the warning countdown the value shown must lie in 55..58 and match the
        // formatted warning text.
        assertEquals(true, activity.viewModel.isBusy.value)
        assertNotNull(activity.viewModel.countDownTimer)
        val warning = activity.binding.powerOffText
        assertEquals(View.VISIBLE, warning.visibility)
        val left = activity.viewModel.powerOffCountdown.value!!
        assertTrue(left in 55..58)
        assertEquals(activity.getString(R.string.powerOffWarning, left), warning.text)
        // Any key, INFO here, cancels the power-off: isBusy drops at once, and the warning hides
        // once the looper runs.
        press(KeyEvent.KEYCODE_INFO)
        assertEquals(false, activity.viewModel.isBusy.value)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, warning.visibility)
    }

    @Test
    fun aChannelThatPlayedIsRestartedFourTimesThenReported() {
        runUntil { playing() }
        val listener = PlaybackStateListener(activity)
        val error = ExoPlaybackException.createForSource(IOException(), PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED)
        // Each network error on a channel that has played restarts it and raises restartCount by
        // one, with no toast.
        repeat(4) {
            listener.onPlayerError(error)
            assertEquals(it + 1, activity.restartCount)
        }
        assertEquals(null, ShadowToast.getLatestToast())
        // The fifth error gives up and shows channelProblem.
        listener.onPlayerError(error)
        assertEquals(activity.getString(R.string.channelProblem), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fallingBehindTheLiveWindowRestartsOnceAMinute() {
        runUntil { playing() }
        val listener = PlaybackStateListener(activity)
        val behind = ExoPlaybackException.createForSource(BehindLiveWindowException(), PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW)
        // The first fall behind the live window restarts without a message; a second one within
        // the minute shows badConnection.
        listener.onPlayerError(behind)
        assertEquals(View.GONE, activity.binding.info.visibility)
        listener.onPlayerError(behind)
        assertEquals(View.VISIBLE, activity.binding.info.visibility)
        assertEquals(activity.getString(R.string.badConnection), activity.binding.info.text)
    }

    @Test
    fun theDpadBrowsesGroupsAndChannelsAndOkPlaysTheChosenOne() {
        runUntil { playing() }
        // OK opens the list with the groups column visible.
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.binding.recyclerGroups.visibility)
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        // Left goes to the groups and down picks a group, whose channels then fill channelItems in
        // the same order.
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        val group = activity.viewModel.getSelectedGroup()!!
        assertEquals(group.channels, activity.viewModel.channelItems.map { it.channel })
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        // OK enters the channels and down moves to the second one, index 1.
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        val chosen = activity.viewModel.getSelectedChannel()!!
        assertEquals(group.channels[1], chosen)
        // OK plays the chosen channel and closes the list; its playback is then awaited.
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertFalse(activity.isChannelListVisible())
        runUntil { activity.currentChannel == chosen && playing() }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSpecialGroupsShowTheirOwnArtAndServerGroupsThePlaceholder() {
        runUntil { playing() }
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        val groups = activity.findViewById<RecyclerView>(R.id.recyclerGroups)!!
        // Each group row's first child is its image; this is null while the row or its drawable is
        // not there yet.
        fun art(row: Int) = ((groups.getChildAt(row) as ViewGroup?)?.getChildAt(0) as ImageView?)?.drawable
        // Waits until the first four rows have art and the first three have bitmaps.
        runUntil { (0..3).all { art(it) != null } && (0..2).all { art(it) is BitmapDrawable } }
        // the centre of each group's own shape: favourites pink, all channels teal, search violet
        val centres = (0..2).map { (art(it) as BitmapDrawable).bitmap.let { b -> b.getPixel(b.width / 2, b.height / 2) } }
        assertEquals(listOf(0xFFE91E63, 0xFF26A69A, 0xFF7E57C2).map { it.toInt() }, centres)
        // The fourth row, a group from the server, gets a placeholder that is not a bitmap.
        assertFalse(art(3) is BitmapDrawable)
    }

    @Test
    fun aLockedChannelPlaysOnlyWithTheParentalCode() {
        runUntil { playing() }
        // The first code is refused, so channel 1 keeps playing; the second unlocks channel 7.
        for (code in listOf("1111", "0000")) {
            val before = ShadowDialog.getLatestDialog()
            press(KeyEvent.KEYCODE_7)
            // The code dialog appears asynchronously, so the wait is for a dialog other than the
            // last one seen.
            runUntil { ShadowDialog.getLatestDialog() !== before }
            ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.text)!!.apply { setText(code) }.onEditorAction(EditorInfo.IME_ACTION_DONE)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(if (code == "0000") "7" else "1", activity.currentChannel!!.number)
        }
    }

    @Test
    fun aLostConnectionPausesThePlayerUntilItComesBack() {
        runUntil { playing() }
        // A connectivity broadcast flagged as having no connectivity shows awaitConnection and
        // pauses playback.
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.awaitConnection), activity.binding.info.text)
        assertFalse(activity.player.playWhenReady)
        // A connected network in the next broadcast hides the message and resumes.
        val network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, network))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.binding.info.visibility)
        assertTrue(activity.player.playWhenReady)
    }

    @Test
    fun theScreenGoingOffStopsThePlayerAndItsReturnPlaysTheChannelAgain() {
        runUntil { playing() }
        activity.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        // Pausing and stopping after screen-off leaves the player idle; starting and resuming
        // plays the channel again.
        controller.pause().stop()
        assertEquals(Player.STATE_IDLE, activity.player.playbackState)
        controller.start().resume()
        runUntil { playing() }
    }

    @Test
    fun aStallRestartsTheChannelOnlyWhenBufferingLastsFiveSeconds() {
        runUntil { playing() }
        val listener = PlaybackStateListener(activity)
        // Buffering followed by READY leaves no message 9 on the handler, while buffering that is
        // still going keeps one queued.
        listener.onPlaybackStateChanged(Player.STATE_BUFFERING)
        listener.onPlaybackStateChanged(Player.STATE_READY)
        assertFalse(activity.handler.hasMessages(9))
        listener.onPlaybackStateChanged(Player.STATE_BUFFERING)
        assertTrue(activity.handler.hasMessages(9))
    }

    @Test
    fun aLongPauseStopsTheStreamAndResumingStartsTheChannelAgain() {
        runUntil { playing() }
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        assertFalse(activity.player.playWhenReady)
        // After 10 s of pause the stream is stopped, leaving the player idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(Player.STATE_IDLE, activity.player.playbackState)
        // Play/pause again hides the pause indicator and restarts the channel.
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        assertEquals(View.GONE, activity.binding.pause.visibility)
        runUntil { playing() && activity.player.playWhenReady }
    }
}
