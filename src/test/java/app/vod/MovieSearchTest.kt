/*
 * Exercises search in three ways: MovieSearchTask run on an executor, the search key in
 * MainActivity with hits shown as buttons under the field, and the SearchDialogs microphone backed
 * by a recogniser service registered with the package manager. Movie hits come one per VOD source,
 * before the channel hits. Opening a hit either tunes the channel, after the parental code, or
 * shows the movie's info from its source.
 */
package app.vod

import android.Manifest
import android.app.AlertDialog
import android.content.ComponentName
import android.content.IntentFilter
import android.hardware.input.InputManager
import android.os.Bundle
import android.os.Looper
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.data.ChannelEpg
import app.data.TitledItem
import app.data.VodItem
import app.iptv.api.ApiResult
import app.iptv.api.StubServerRule
import app.player.StandInCodecs
import app.search.SearchDialogs
import by.renvitro.iptv.ui.main.MainActivity
import com.stick.plugin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInputDevice
import org.robolectric.shadows.ShadowSpeechRecognizer
import java.util.Locale
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class MovieSearchTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Polling goes through the rule, with the arguments 2000 and 5 as given.
     */
    private fun runUntil(condition: () -> Boolean) = stub.runUntil(2000, 5, condition)

    @Test
    fun globalSearchGivesTheFirstHitOfEachVodSourceThenTheChannelsShowingIt() {
        // The channel list is fetched before searching; its result is not used.
        stub.login().tv.getChannels(false)
        // get() blocks until the task finishes on the executor thread; the cast to
        // ApiResult<List<TitledItem>> is unchecked, hence the suppression.
        @Suppress("UNCHECKED_CAST")
        // Run as the app runs it, off the main thread (the sources' movie databases refuse it).
        val items = (Executors.newSingleThreadExecutor().submit(MovieSearchTask("ночной", 1)).get() as ApiResult<List<TitledItem>>).value!!
        // The first two items are VodItems: the first hit of source "hd", then that of "lm".
        assertEquals(listOf("hd" to "Ночной город", "lm" to "Ночной экспресс"), items.take(2).map { (it as VodItem).vodId to it.title })
        assertTrue(items.size > 2)
        // Every item after them must be a programme of channel 104 titled "Ночной эфир".
        assertTrue(items.drop(2).all { it is ChannelEpg && it.channel.id == "104" && it.title == "Ночной эфир" })
    }

    @Test
    fun theSearchKeyFindsMoviesAndChannelsAndOpensEach() {
        stub.login()
        // Registers the AAC decoder so that the channel the activity tunes to can play under
        // Robolectric.
        StandInCodecs.register()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Searched while the first channel plays.
        runUntil { activity.currentChannel != null }
        // Presses the search key, types "ночной" and fires editor action 6 (IME_ACTION_DONE). It
        // then collects the Buttons beside the field under its grandparent and waits until the
        // third one, the channel hit, has a label.
        fun search(): List<Button> {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SEARCH))
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.text)!!.apply { setText("ночной") }.onEditorAction(6)
            val box = dialog.findViewById<View>(R.id.text)!!.parent.parent as ViewGroup
            val buttons = (0 until box.childCount).map { box.getChildAt(it) }.filterIsInstance<Button>()
            runUntil { buttons[2].text.isNotEmpty() }
            return buttons
        }
        val labels = search()
        // Movie hits read as the source name and the quoted title; the channel hit reads as
        // number, name and quoted programme.
        assertEquals(listOf("Кино 1 \"Ночной город\"", "Кино 2 \"Ночной экспресс\"", "4 Ночной \"Ночной эфир\""), labels.map { it.text.toString() })
        labels[2].performClick()
        // The channel is protected: the parental code opens it.
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<EditText>(R.id.text)!!.apply { setText("0000") }.onEditorAction(6)
        // Channel 104 becomes current only after the code 0000 has been entered in the dialog that
        // opened.
        runUntil { activity.currentChannel?.id == "104" }
        search()[1].performClick()
        runUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.description)?.text == "Ночной экспресс: описание фильма." } }
        // Opening the second hit switches the current VodRepository to that hit's source, "lm".
        assertEquals("lm", app.core.AppGlobals.api.run { app.repository.VodRepository.current!!.id })
    }

    @Test
    fun theMicFillsTheFieldWithWhatTheRecognizerHeard() {
        stub.login()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A remote with a microphone, and a recognition service.
        val remote = ShadowInputDevice.makeInputDeviceNamed("remote")
        shadowOf(activity.getSystemService(InputManager::class.java)).apply {
            addInputDevice(remote)
            addInputDeviceKeys(remote.id, intArrayOf(KeyEvent.KEYCODE_VOICE_ASSIST))
        }
        val service = ComponentName("recognizer", "recognizer.Service")
        shadowOf(activity.packageManager).apply {
            addServiceIfNotPresent(service)
            addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        }
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val dialog = SearchDialogs.createDialogWithDefaults(activity, null, emptyList(), null, true, Locale("ru"), {}, true)
        dialog.show()
        val mic = dialog.findViewById<View>(R.id.btnSpeech)!!
        assertEquals(View.VISIBLE, mic.visibility)
        mic.performClick()
        // Nothing heard: the field stays empty and the mic is ready again.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(
            Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf()) })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, mic.isActivated)
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(
            Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("ночной город", "ночной")) })
        shadowOf(Looper.getMainLooper()).idle()
        // When there are several candidates, the first one fills the field.
        assertEquals("ночной город", dialog.findViewById<EditText>(R.id.text)!!.text.toString())
        // Closing the dialog releases the recognizer.
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).isDestroyed)
    }
}
