/*
 * Holds the ad from AdsHolder, records one run per creation and schedules its countdown; closeAd
 * cancels the countdown and posts AD_CLOSED.
 */
package app.ads

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import app.AdsHolder
import app.bus.Bus
import app.bus.BusEvent
import app.data.AdType

class AdViewModel : ViewModel() {

    val timer: CountDownTimer?

    val adData = AdsHolder.ads.ad

    init {
        AdsHolder.ads.incrementAdRuns()

        // showTime counts seconds, so 5 gives 5000 ms; untimed video ads get no timer and close
        // through the player.
        val countdown = if (adData.showTime > 0) {
            Timer(this, adData.showTime * 1000L)
        } else if (adData.type != AdType.VIDEO) {
            Timer(this)
        } else {
            null
        }
        timer = countdown?.start()
    }

    override fun onCleared() {
        timer?.cancel()
    }

    fun closeAd() {
        timer?.cancel()
        Bus.send(BusEvent.AD_CLOSED)
    }
}
