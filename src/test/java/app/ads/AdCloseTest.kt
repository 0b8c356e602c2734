/*
 * Robolectric tests of ads against the stub server: an image ad counting its run and closing on
 * time, the full-screen ad between login and the TV screen, and the inline text ad. Time is
 * advanced on the main looper's clock, not waited in real time.
 */
package app.ads

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.bus.Bus
import app.bus.BusEvent
import app.core.AppGlobals
import app.data.AdType
import app.data.Ads
import app.iptv.api.StubServerRule
import by.renvitro.iptv.ui.StartActivity
import by.renvitro.iptv.ui.main.MainActivity
import com.stick.plugin.R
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdCloseTest {
    @get:Rule
    val stub = StubServerRule()


    @Test
    fun anImageAdCountsItsRunAndClosesWhenItsShowTimeIsOver() {
        AppGlobals.ads.saveAd(Ads("1", AdType.IMAGE, "http://127.0.0.1/ad.png", 0, 1, 5, false, 0, "", "", 0, 0))
        val owner = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var closed = 0
        // Each AD_CLOSED event adds one; the subscription follows the test activity's lifecycle.
        Bus.subscribe(owner, BusEvent.AD_CLOSED::class) { closed++ }

        // Building the view model counts the run before any looper time passes.
        AdViewModel()
        assertEquals(1, AppGlobals.ads.prefs.getInt("ads_runs", 0))
        // At 4.9 s the ad is still up; another 0.2 s, 5.1 s in all, closes it exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900))
        assertEquals(0, closed)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(1, closed)
    }

    @Test
    fun theAccountsFullScreenAdShowsAfterTheLoginAndTheTvStartsWhenItCloses() {
        // The static flag makes the stub report no updates, so the start screen goes on to the
        // login form; finally resets it for later tests.
        StubServer.noUpdates = true
        try {
            val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
            stub.until { activity.findViewById<View>(R.id.btnSubmit) != null }
            activity.findViewById<EditText>(R.id.login)!!.setText("promo")
            activity.findViewById<EditText>(R.id.password)!!.setText("3333")
            activity.findViewById<View>(R.id.btnSubmit)!!.performClick()
            stub.until { activity.supportFragmentManager.findFragmentById(R.id.container) is AdFragment }
            // While the ad shows, no activity has been started yet.
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
            // After three seconds of looper time, the main activity is the next one started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            assertEquals(MainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        } finally {
            StubServer.noUpdates = false
        }
    }

    @Test
    fun theInlineTextAdShowsOnTheTvScreenAndHidesAfterItsShowTime() {
        stub.login("family", "2222")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The test posts message 10 straight to the activity's handler, and idle runs it so the ad
        // line can be checked at once.
        activity.handler.sendEmptyMessage(10)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.binding.ads.visibility)
        assertEquals("New channels in the Extended tariff", activity.binding.ads.text.toString())
        // After five more seconds of looper time, the ad line is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.GONE, activity.binding.ads.visibility)
    }
}
