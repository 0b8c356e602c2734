package app.timer

import android.os.CountDownTimer
import app.callbacks.ChannelViewModel
import app.core.AppGlobals
import app.search.AppUtils
import java.util.concurrent.TimeUnit

/**
 * The warning before the sleep timer powers the box off: counts the seconds left into
 * powerOffCountdown, then powers off (or, with power-off disabled, puts the box in standby).
 */
class CountDownHelper(private val viewModel: ChannelViewModel) :
    CountDownTimer(TimeUnit.SECONDS.toMillis(WARNING_SECONDS), 1000) {

    override fun onTick(millisUntilFinished: Long) {
        viewModel.powerOffCountdown.value = ((millisUntilFinished + 999) / 1000).toInt()
    }

    override fun onFinish() {
        viewModel.powerOffCountdown.value = 0
        viewModel.isBusy.value = false
        val command = if (AppGlobals.api.isPowerOff()) "reboot -p" else "input keyevent 26"
        Thread { AppUtils.runShellCommand(command) }.start()
    }

    companion object {
        const val WARNING_SECONDS = 60L
    }
}
