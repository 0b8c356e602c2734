/*
 * Attaches a NetworkFragment to a Robolectric activity, sets the login to "family", records every
 * FilesEvent and NoFilesEvent published on Bus into one list, then calls ActionDispatcher(3,
 * fragment) twice with ApkFile lists. The first call must publish just "all" and "family"; the
 * second, holding only the version-1 file, must publish NoFilesEvent.
 */
package app.network

import androidx.fragment.app.FragmentActivity
import app.bus.Bus
import app.bus.FilesEvent
import app.bus.NoFilesEvent
import app.core.AppGlobals
import app.data.ApkFile
import compose.state.ActionDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The splash's update list keeps the files meant for this box or login that are newer than what is installed. */
@RunWith(RobolectricTestRunner::class)
class UpdateFilterTest {
    /**
     * Passing no device arguments gives an empty device list, as for "all", which the test expects
     * to be kept.
     */
    private fun apk(name: String, version: Int, vararg devices: String) =
        ApkFile(name, "", "com.stick.plugin", version, "", false, true, 0, devices.toList(), emptyMap())

    @Test
    fun onlyNewerFilesForThisBoxOrLoginAreKeptAndNoneLeftSaysSo() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NetworkFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        AppGlobals.config.setLogin("family")
        val sent = mutableListOf<Any>()
        Bus.subscribe(activity, FilesEvent::class) { sent.add(it.files.map { file -> file.name }) }
        Bus.subscribe(activity, NoFilesEvent::class) { sent.add("none") }

        val filter = ActionDispatcher(3, fragment)
        filter(listOf(apk("all", 2), apk("installed", 1), apk("family", 2, "user_login_family"),
            apk("demo", 2, "user_login_demo"), apk("other box", 2, "no-such-fingerprint")))
        filter(listOf(apk("installed", 1)))
        // Order matters: the names list from the first call comes before the "none" of the second.
        assertEquals(listOf(listOf("all", "family"), "none"), sent)
    }
}
