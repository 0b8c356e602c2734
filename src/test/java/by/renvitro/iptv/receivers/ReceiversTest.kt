/*
 * Checks the app's manifest receivers and its search entry under Robolectric: each test sends a
 * broadcast to the app's own package, runs the main looper, then checks which activity was started
 * or what StartActivity built. StartActivity.started and PowerOffReceiver.poweredOff are static
 * flags these tests depend on, so they are reset after every test.
 */
package by.renvitro.iptv.receivers

import android.content.Intent
import android.os.Looper
import by.renvitro.iptv.ui.StartActivity
import by.renvitro.iptv.ui.WebSearchActivity
import com.stick.plugin.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The broadcasts the manifest registers for, and the search entry. */
@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Static fields outlive a test in the shared JVM, so without this a started or powered-off
     * flag left by one test would change the next.
     */
    @After
    fun reset() {
        StartActivity.started = false
        PowerOffReceiver.poweredOff = false
    }

    private fun broadcast(action: String) {
        // setPackage makes the broadcast explicit so receivers declared in the manifest get it,
        // and idling the main looper delivers it before the caller asserts.
        app.sendBroadcast(Intent(action).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun afterBootTheAppStartsOnlyWhenItIsNotRunning() {
        StartActivity.started = false
        broadcast(Intent.ACTION_BOOT_COMPLETED)
        assertEquals(StartActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // Once StartActivity has been set up, the same boot broadcast must start nothing.
        Robolectric.buildActivity(StartActivity::class.java).setup()
        broadcast(Intent.ACTION_BOOT_COMPLETED)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun afterPowerOffTheStartScreenBuildsNothing() {
        // After the shutdown broadcast, the start screen is built without its container view.
        broadcast(Intent.ACTION_SHUTDOWN)
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertNull(activity.findViewById(R.id.container))
    }

    @Test
    fun theSearchEntryForwardsToTheStartScreenAndCloses() {
        val activity = Robolectric.buildActivity(WebSearchActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(StartActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
