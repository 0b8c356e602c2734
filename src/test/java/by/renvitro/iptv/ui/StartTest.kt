/*
 * Runs StartActivity as the launcher would, against the stub server, and follows it from the
 * splash to the update screen or the login form and then to MainActivity. Each test polls with
 * stub.until while the flow loads in the background, and screen() finds the fragment being shown.
 * StubServer.noUpdates is a static switch that one test turns on and the After hook turns off, so
 * by default the server lists a newer version. Another test replays the app's onCreate over data
 * saved in an older layout and waits for the move to finish.
 */
package by.renvitro.iptv.ui

import android.os.Looper
import android.view.KeyEvent
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.core.AppGlobals
import app.iptv.api.StubServerRule
import app.update.UpdateFragment
import app.update.UpdateViewModel
import by.renvitro.iptv.App
import by.renvitro.iptv.beans.Movie
import by.renvitro.iptv.receivers.InstallReceiver
import by.renvitro.iptv.store.loadFavoritesList
import by.renvitro.iptv.store.saveFavoritesList
import app.migration.MigrationFlag
import by.renvitro.iptv.ui.main.MainActivity
import com.stick.plugin.R
import content.ContentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** The app as the box's launcher starts it: the splash's check, then the update screen or the login, then the TV. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun listUpdatesAgain() {
        StubServer.noUpdates = false
    }


    /**
     * The activity's container may hold a host fragment with its own container of the same id; the
     * inner fragment is returned when there is one, otherwise the host, and null before anything
     * is shown.
     */
    private fun StartActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)?.let {
        it.childFragmentManager.findFragmentById(R.id.container) ?: it
    }

    @Test
    fun theSplashShowsTheUpdateScreenWhenTheServerListsANewerVersionWhichIsDownloadedAndInstalled() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        stub.until { activity.screen() is UpdateFragment }
        // its view made again over the same view model lists the file once
        val update = activity.screen() as UpdateFragment
        // Detaching and attaching destroys and rebuilds the view while the fragment, and so its
        // view model, stays; two items would mean the rebuilt view added the file again.
        update.parentFragmentManager.beginTransaction().detach(update).commitNow()
        update.parentFragmentManager.beginTransaction().attach(update).commitNow()
        assertEquals(1, ViewModelProvider(update)[UpdateViewModel::class.java].items.size)
        // the committed install session reports its status to the app's receiver
        val app = RuntimeEnvironment.getApplication()
        stub.until { shadowOf(app).broadcastIntents.any { it.component?.className == InstallReceiver::class.java.name } }
        // The downloaded file in the cache directory must be exactly as long as the stub's plugin
        // file.
        val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "IPTV-2")
        assertEquals(java.io.File("stubs/server/data/files/plugin.apk").length(), file.length())
        // downloaded in one request
        assertEquals(1, stub.server.fileRequests["plugin.apk"])
    }

    @Test
    fun aNewVersionsFirstStartMovesTheMovieDataThatAnOlderOneKept() {
        // as version 95 kept them: a movie of the lm source under its old id, with its watch position
        val app = RuntimeEnvironment.getApplication() as App
        AppGlobals.saveFavoritesList(app, listOf(Movie("old-7", "Ночной экспресс", extId = "/new/1")), "lm")
        AppGlobals.config.saveMoviePosition("old-7", 5000)
        // commit writes synchronously, so the onCreate call below already reads version 95.
        AppGlobals.config.prefs.edit().putInt("app_version", 95).commit()
        app.onCreate()
        // The move runs in the background; MigrationFlag.running drops once it has finished.
        stub.until { !MigrationFlag.running }
        // The favourite is now known by its former extId, and the watch position of 5000 moved to
        // that id with it.
        assertEquals(listOf("/new/1"), AppGlobals.loadFavoritesList(app, "lm").map { it.id })
        assertEquals(5000L, AppGlobals.config.getMoviePosition("/new/1"))
    }

    @Test
    fun withNothingToUpdateTheSplashLeadsToTheLoginAndAGoodLoginToTheTvScreen() {
        StubServer.noUpdates = true
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        stub.until { activity.screen() is ContentFragment }
        val form = activity.screen()!!.requireView()
        // The form is the fragment's view once ContentFragment is shown; the fields are filled
        // before submitting.
        form.findViewById<EditText>(R.id.login)!!.setText("demo")
        form.findViewById<EditText>(R.id.password)!!.setText("1111")
        form.findViewById<android.view.View>(R.id.btnSubmit)!!.performClick()
        var started: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so the first one found is kept rather
        // than lost on a later poll.
        stub.until { started = started ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; started != null }
        assertEquals(MainActivity::class.java.name, started!!.component!!.className)
    }

    @Test
    fun threeMenuOrInfoPressesInARowOpenTheBoxSettingsAndAnotherKeyStartsTheCountAgain() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val app = RuntimeEnvironment.getApplication()
        // The DPAD_DOWN after MENU and INFO resets the count, so only the last two MENU presses
        // add up and nothing starts yet.
        for (key in listOf(KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_INFO, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_MENU)) {
            activity.onKeyUp(key, KeyEvent(KeyEvent.ACTION_UP, key))
        }
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // A third press in a row opens the box settings app.
        activity.onKeyUp(KeyEvent.KEYCODE_INFO, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_INFO))
        assertEquals("com.wyst.mboxsettings", shadowOf(app).nextStartedActivity.component!!.packageName)
    }
}
