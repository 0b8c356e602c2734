/*
 * Opens MainActivity on a chosen stub account and works through the player menu dialogs, clicking
 * buttons by id and typing into the input dialog, then checks local preferences, the view model
 * and the server. The server side is read through a new login each time, via groupIds or
 * stub.login(), so a change must have reached the stub and not only the client. Many options
 * finish the activity and start StartActivity again, which startedAgain detects. Internal settings
 * open only after the code that internalSettings enters.
 */
package by.renvitro.iptv.ui.main

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.core.AppGlobals
import app.iptv.api.StubServerRule
import app.player.StandInCodecs
import app.search.AppUtils
import app.state.LoadState
import app.vod.VodFragment
import by.renvitro.iptv.ui.StartActivity
import com.stick.plugin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The player menu, the settings and the internal settings, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class PlayerMenuTest {
    @get:Rule
    val stub = StubServerRule()

    private lateinit var activity: MainActivity

    private fun start(login: String = "demo", password: String = "1111") {
        // The view models' factory keeps the first Application it saw; each test has its own.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        stub.login(login, password)
        AppGlobals.config.setLogin(login)
        StandInCodecs.register()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waiting for a current channel means every test starts with the channel list loaded.
        runUntil { activity.currentChannel != null }
    }

    private fun runUntil(condition: () -> Boolean) = stub.runUntil(1000, 10, condition)

    private fun dialog() = ShadowDialog.getLatestDialog()

    /** Opens the menu and clicks the buttons given, each in the dialog the last one opened. */
    private fun menu(vararg buttons: Int) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU))
        // dialog() is read again for each id because each click may open a new dialog; an id not
        // found there fails through the !! operator.
        for (id in buttons) dialog().findViewById<View>(id)!!.performClick()
    }

    /** Types into the input dialog shown and submits it. */
    private fun type(text: String) {
        // Running the looper first lets the input dialog show and enable its field; the assertion
        // fails if the field is still disabled.
        shadowOf(Looper.getMainLooper()).idle()
        val field = dialog().findViewById<EditText>(R.id.text)!!
        assertTrue(field.isEnabled)
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    private fun internalSettings() {
        menu(R.id.btnSettings, R.id.btnAppSettings)
        type("0000")
    }

    /**
     * nextStartedActivity removes what it returns; the restart may come from the application or
     * the activity, so both are checked, and || skips the second once the first matches.
     */
    private fun startedAgain() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className == StartActivity::class.java.name ||
        shadowOf(activity).nextStartedActivity?.component?.className == StartActivity::class.java.name

    /**
     * Category ids of the channel groups as the server gives them to a fresh login.
     */
    private fun groupIds() = stub.login().tv.getChannels(true).value!!.map { it.category.id }

    @Test
    fun theAppSettingsOpenWithThePinOnlyAndHidingR18DropsTheAdultGroup() {
        start()
        assertTrue(9 in groupIds())
        menu(R.id.btnSettings, R.id.btnAppSettings)
        // A wrong code leaves no btnR18 in the latest dialog.
        type("1234")
        assertNull(dialog().findViewById<View>(R.id.btnR18))
        internalSettings()
        // Toggling the option restarts the app, and group 9 disappears from the server's list.
        dialog().findViewById<View>(R.id.btnR18)!!.performClick()
        assertTrue(activity.isFinishing)
        assertTrue(startedAgain())
        assertFalse(9 in groupIds())
    }

    @Test
    fun favouritesOnlyIsRefusedWhileThereAreNone() {
        // This account starts with no favourites, so the option is refused with a toast and
        // nothing else changes.
        start("family", "2222")
        internalSettings()
        dialog().findViewById<View>(R.id.btnFavorites)!!.performClick()
        assertEquals(activity.getString(R.string.noFavoriteError), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.preferences.prefs.getBoolean("show_fav_only", false))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aHiddenCategoryLeavesTheListWhenTheChoiceCloses() {
        start()
        internalSettings()
        dialog().findViewById<View>(R.id.btnCategories)!!.performClick()
        val choice = dialog() as AlertDialog
        // Laid out, the list shows each category checked unless hidden.
        choice.listView.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        choice.listView.layout(0, 0, 800, 2000)
        // Row index of category 2, as the list follows the api's category order.
        val news = AppGlobals.api.tv.categories.indexOfFirst { it.id == 2 }
        choice.listView.performItemClick(null, news, news.toLong())
        // The choice applies on dismissal: the activity finishes and category 2 is hidden locally
        // and on the server.
        choice.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(setOf(2), activity.preferences.getDisabledCategories())
        assertFalse(2 in groupIds())
    }

    @Test
    fun theSyncOptionsAreKeptLocallyOrOnTheServer() {
        start()
        internalSettings()
        dialog().findViewById<View>(R.id.btnSyncSetup)!!.performClick()
        val search = dialog().findViewById<View>(R.id.btnSyncSearch)!!
        search.performClick()
        assertTrue(search.isActivated)
        // With favourites sync turned on, the local favourites become 101 and 103.
        dialog().findViewById<View>(R.id.btnSyncFavorites)!!.performClick()
        assertEquals(setOf("101", "103"), activity.preferences.getFavorites())
        // The search option reaches the server in the background.
        runUntil { stub.login().settings.syncSearch }
    }

    @Test
    fun aTariffChosenInTheParamsIsSetOnTheServerAndTheAppStartsAgain() {
        start()
        // Channel 5 is absent before the tariff change.
        assertFalse("5" in stub.login().tv.getChannels(true).value!!.flatMap { it.channels }.map { it.number })
        menu(R.id.btnSettings, R.id.btnParams, R.id.btnTariff)
        (dialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // Row 1 of the tariff list is chosen; the server must then hold tariff id 2.
        runUntil { activity.viewModel.state.value != LoadState.LOADING }
        // The errorEvent text serves as the failure message if loading ended in another state.
        assertEquals(activity.viewModel.errorEvent.value?.toString(), LoadState.COMPLETE, activity.viewModel.state.value)
        assertTrue(startedAgain())
        assertEquals(2, stub.login().settings.tariffId)
        assertTrue("5" in AppGlobals.api.tv.getChannels(true).value!!.flatMap { it.channels }.map { it.number })
    }

    @Test
    fun aServerChosenInTheSettingsIsSetOnTheServerAndTheListReloads() {
        start()
        menu(R.id.btnSettings, R.id.btnServer)
        (dialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // The choice starts loading at once, and the list reloads without a restart.
        assertEquals(LoadState.LOADING, activity.viewModel.state.value)
        runUntil { activity.viewModel.state.value == LoadState.COMPLETE }
        assertEquals(2, AppGlobals.api.settings.serverId)
        assertEquals(2, stub.login().settings.serverId)
    }

    @Test
    fun theSpeedTestMeasuresADownloadFromEachServer() {
        start()
        menu(R.id.btnSettings, R.id.btnSpeedTest)
        shadowOf(Looper.getMainLooper()).idle()
        val test = activity.supportFragmentManager.findFragmentByTag("SpeedTest") as DialogFragment
        // The results are in the dialog view's third child, one line per server.
        val lines = { ((test.view as ViewGroup).getChildAt(2) as TextView).text.lines() }
        runUntil { lines().size == 2 }
        // Each line holds the server's number, its name and a whole-number rate in either unit.
        assertTrue(lines().joinToString(), Regex("1\\. A: \\d+ [Мк]бит/с\n2\\. B: \\d+ [Мк]бит/с").matches(lines().joinToString("\n")))
    }

    @Test
    fun theInfoShowsTheAccountAndChangingTheUserLogsInAnew() {
        start()
        menu(R.id.btnInfo)
        assertEquals(activity.getString(R.string.login_info, "demo"), dialog().findViewById<TextView>(R.id.line1)!!.text)
        assertEquals(activity.getString(R.string.expire_info, "2030-01-01"), dialog().findViewById<TextView>(R.id.line2)!!.text)
        internalSettings()
        dialog().findViewById<View>(R.id.btnResetLogin)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Walks the dialog's views level by level: each step maps a level to the children of its
        // ViewGroups and stops at an empty level; root, then its layout, then that layout's two
        // fields and button, so the fields come out in order.
        val fields = dialog().findViewById<ViewGroup>(android.R.id.content)!!.let { root ->
            generateSequence(listOf<View>(root)) { level -> level.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<EditText>().toList()
        }
        fields[0].setText("family")
        fields[1].setText("2222")
        // Changing the user logs in again, and the activity finishes with the new login stored.
        dialog().findViewById<View>(R.id.btnChange)!!.performClick()
        runUntil { activity.isFinishing }
        assertEquals("family", activity.preferences.getLogin())
    }

    @Test
    fun theMenuSwitchesBetweenTvAndVodAndOpensTheSearch() {
        start()
        menu(R.id.btnVod)
        shadowOf(Looper.getMainLooper()).idle()
        // VOD mode puts VodFragment in fragmentContainer; TV mode hides the container again.
        assertTrue(activity.inVodMode)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is VodFragment)
        menu(R.id.btnTv)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.inVodMode)
        assertEquals(View.GONE, activity.binding.fragmentContainer.visibility)
        menu(R.id.btnYouTube)
        // This menu entry answers with the internal-error toast.
        assertEquals(activity.getString(R.string.internalError), ShadowToast.getTextOfLatestToast())
        val before = dialog()
        menu(R.id.btnSort)
        // The sort entry opens a new dialog, one that has the speech button.
        assertTrue(dialog() !== before && dialog().findViewById<View>(R.id.btnSpeech) != null)
    }

    @Test
    fun anotherBoxsChannelIsContinuedHere() {
        start()
        // check throws if the stub did not store the value.
        check(AppGlobals.api.saveValue("box_other", "102;0;Новости").isSuccess())
        menu(R.id.btnContinue)
        // The continue dialog lists one box; clicking it plays channel 2, and the other box's
        // entry is then cleared.
        runUntil { dialog().findViewById<ViewGroup>(R.id.container)?.childCount == 1 }
        dialog().findViewById<ViewGroup>(R.id.container)!!.getChildAt(0).performClick()
        runUntil { activity.currentChannel!!.number == "2" }
        runUntil { AppGlobals.api.getBoxes().value!!.isEmpty() }
    }

    @Test
    fun onASystemBoxPowerOffIsOfferedAndTheSystemSettingsAskForThePassword() {
        start()
        // The cache is a global switch; the finally block sets it back to null for the other
        // tests.
        AppUtils.systemAppCache = true
        try {
            menu(R.id.btnSettings, R.id.btnParams)
            val powerOff = dialog().findViewById<View>(R.id.btnPowerOff)!!
            assertEquals(View.VISIBLE, powerOff.visibility)
            powerOff.performClick()
            assertTrue(powerOff.isActivated)
            // The power-off choice reaches the server in the background.
            runUntil { stub.login().isPowerOff() }
            menu(R.id.btnSettings, R.id.btnSettings)
            // A wrong password is refused with a toast; the right one opens the box settings app.
            type("9999")
            assertEquals(activity.getString(R.string.incorrectPassword), ShadowToast.getTextOfLatestToast())
            menu(R.id.btnSettings, R.id.btnSettings)
            type("1111")
            assertEquals("com.wyst.mboxsettings", shadowOf(activity).nextStartedActivity.component!!.packageName)
        } finally {
            AppUtils.systemAppCache = null
        }
    }
}
