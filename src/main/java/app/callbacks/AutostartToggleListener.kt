/*
 * Handles clicks in the internal settings dialog, where the constructor's action picks one of
 * three toggles. Action 0 turns the boot receiver component on or off, action 1 flips the
 * "show_continue_popup" preference, and any other action flips "is_apps_enabled". Each branch
 * writes the new state first and then reads it back to set its button's activated look, so the
 * button shows what was stored rather than what was intended.
 */
package app.callbacks

import android.content.ComponentName
import android.content.pm.PackageManager
import android.view.View
import app.search.AppUtils
import app.ui3.DialogInternalSettingsBinding
import by.renvitro.iptv.receivers.BootReceiver
import by.renvitro.iptv.ui.main.MainActivity
import databinding.BindingAdapters

class AutostartToggleListener(
    private val activity: MainActivity,
    private val binding: DialogInternalSettingsBinding,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The current enabled state is read here and the opposite state is written, so
                // each click flips the receiver: enabled becomes disabled and disabled becomes
                // enabled.
                val enabled = AppUtils.isBootReceiverEnabled(activity)
                // The change is made at the package manager level, and DONT_KILL_APP keeps the
                // running app process alive while the component state changes.
                activity.packageManager.setComponentEnabledSetting(
                    ComponentName(
                        activity,
                        BootReceiver::class.java
                    ),
                    if (!enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
                // The state is queried again after the change instead of reusing the flipped local
                // value, so the button follows the package manager's actual state.
                BindingAdapters.setActivated(binding.btnAutostart, AppUtils.isBootReceiverEnabled(activity))
            }

            1 -> {
                val prefs = activity.preferences
                val shouldShowPopup = !prefs.shouldShowContinuePopup
                val sp = prefs.prefs
                val editor = sp.edit()
                editor.putBoolean("show_continue_popup", shouldShowPopup)
                editor.apply()
                BindingAdapters.setActivated(binding.btnContinueDialog, activity.preferences.shouldShowContinuePopup)
            }

            else -> {
                val prefs = activity.preferences
                // A missing key reads as false, so the first click on a fresh install stores true.
                val shouldEnableApps = !prefs.prefs.getBoolean("is_apps_enabled", false)
                val sp = prefs.prefs
                val editor = sp.edit()
                editor.putBoolean("is_apps_enabled", shouldEnableApps)
                editor.apply()
                // SharedPreferences.apply updates the in-memory values at once, so this read
                // already sees the value written just above.
                BindingAdapters.setActivated(binding.btn3rdPartyApps, prefs.prefs.getBoolean("is_apps_enabled", false))
            }
        }
    }
}
