/*
 * A TimerTask that dispatches on kind. Kind 0 works on the view model, and posts TaskRunnable 15
 * only when the sleep timer hours are positive. Other kinds run ActionRunnable 11 on the UI
 * thread.
 */
package app.callbacks

import android.os.Handler
import android.os.Looper
import app.AdsHolder
import app.host.ActionRunnable
import app.iptv.api.IptvClient
import app.support.TaskRunnable
import by.renvitro.iptv.ui.main.MainActivity
import java.util.TimerTask

class DelayedActionTask(
    val activity: MainActivity,
    val kind: Int,
) : TimerTask() {
    override fun run() {
        when (kind) {
            0 -> {
                val viewModel = activity.viewModel
                // postValue is used here because run executes on the timer's thread, not the main
                // thread.
                viewModel.isBusy.postValue(true)
                viewModel.countDownTimer?.cancel()

                val apiService: IptvClient = AdsHolder.api
                // Nothing is posted to the main thread when the sleep timer hours are zero.
                if (apiService.getSleepTimerHours() > 0) {
                    Handler(Looper.getMainLooper()).post(TaskRunnable(15, viewModel))
                }
            }
            else -> activity.runOnUiThread(ActionRunnable(11, activity))
        }
    }
}
