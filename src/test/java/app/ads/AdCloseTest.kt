package app.ads

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.bus.Bus
import app.bus.BusEvent
import app.core.AppGlobals
import app.data.AdType
import app.data.Ads
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdCloseTest {
    @Test
    fun anImageAdCountsItsRunAndClosesWhenItsShowTimeIsOver() {
        AppGlobals.init(RuntimeEnvironment.getApplication())
        AppGlobals.ads.saveAd(Ads("1", AdType.IMAGE, "http://127.0.0.1/ad.png", 0, 1, 5, false, 0, "", "", 0, 0))
        val owner = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var closed = 0
        Bus.subscribe(owner, BusEvent.AD_CLOSED::class) { closed++ }

        AdViewModel()
        assertEquals(1, AppGlobals.ads.prefs.getInt("ads_runs", 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900))
        assertEquals(0, closed)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(1, closed)
    }
}
