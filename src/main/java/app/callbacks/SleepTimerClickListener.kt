/*
 * Handles the sleep timer button and the power-off button of the three-button menu dialog. Action
 * 0 steps the sleep timer hours and relabels the button, and any other action flips the power-off
 * flag. Both read the value back from the API service after setting it, so the dialog shows the
 * stored state.
 */
package app.callbacks

import android.view.View
import app.ui3.ThreeButtonBinding
import by.renvitro.iptv.ui.main.MainActivity
import databinding.BindingAdapters
import com.stick.plugin.R

class SleepTimerClickListener(
    private val activity: MainActivity,
    private val dialogBinding: ThreeButtonBinding,
    private val action: Int,
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val api = activity.apiService
                val currentTime = api.getSleepTimerHours()
                // The timer steps through 0, 1, 2, 3, 4 and 5 hours and then returns to 0. For
                // example, 2 becomes 3 and 5 becomes 0, which means off.
                api.setSleepTimerHours(if (currentTime == 5) 0 else currentTime + 1)
                dialogBinding.buttonTwo.setText(
                    if (activity.apiService.getSleepTimerHours() > 0)
                        activity.getString(
                            R.string.sleepTimeH,
                            activity.apiService.getSleepTimerHours()
                        )
                    else
                        activity.getString(R.string.sleepTimeOff)
                )
            }

            else -> {
                val api = activity.apiService
                // The power-off flag is flipped, and the button's activated state is set from the
                // value read back.
                api.setPowerOff(!api.isPowerOff())
                BindingAdapters.setActivated(dialogBinding.btnPowerOff, activity.apiService.isPowerOff())
            }
        }
    }
}
