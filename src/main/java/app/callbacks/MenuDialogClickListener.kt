/*
 * Turns a click into one of several menu actions, chosen by the integer given when the listener is
 * built. Most actions call into MainActivity and dismiss the owning dialog. Action 5 builds a
 * settings dialog and action 9 builds an info dialog. The settings dialog hands two of its buttons
 * back to this class, as actions 10 and 11 bound to that new dialog. Actions 10 and 11 open
 * password prompts, and any unlisted value shows the change-user dialog.
 */
package app.callbacks

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.handler.DispatchLambda
import app.search.AppUtils
import app.search.SearchDialogs
import app.search.UiUtils
import app.ui3.SettingsBase
import app.ui3.FourLineItemBinding
import by.renvitro.iptv.ui.main.MainActivity
import databinding.BindingAdapters
import com.stick.plugin.R

class MenuDialogClickListener(
    @JvmField val activity: MainActivity,
    @JvmField val dialog: AlertDialog,
    @JvmField val clickAction: Int
) : View.OnClickListener {

    /**
     * Takes the dialog first; both argument orders build the same listener, and the settings
     * wiring below uses each.
     */
    constructor(dialog: AlertDialog, activity: MainActivity, clickAction: Int) :
        this(activity, dialog, clickAction)

    override fun onClick(view: View?) {
        when (clickAction) {
            // Here the dialog is dismissed before the activity call; most other branches dismiss
            // afterwards.
            0 -> {
                dialog.dismiss()
                activity.showChannelBoxes(false)
            }

            1 -> {
                activity.switchAudioTrack()
                dialog.dismiss()
            }

            2 -> {
                // A full press of the search key reaches the activity. Actions 2, 3 and 4 behave
                // the same.
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH))
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SEARCH))
                dialog.dismiss()
            }

            3 -> {
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH))
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SEARCH))
                dialog.dismiss()
            }

            4 -> {
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH))
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SEARCH))
                dialog.dismiss()
            }

            // The settings and password buttons get listeners bound to settingsDialog, so actions
            // 10 and 11 act on that dialog, not this one. The menu dialog is dismissed only after
            // all buttons are wired.
            5 -> {
                val inflater = LayoutInflater.from(activity)
                val binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.dialog_settings,
                    null,
                    false
                ) as SettingsBase
                val root = binding.root
                val settingsDialog = UiUtils.createTransparentDialog(activity, root)

                binding.firstMenuButton.setOnClickListener(MainMenuClickListener(activity, 0))
                binding.secondMenuButton.setOnClickListener(MainMenuClickListener(activity, 1))
                binding.settingsButton.setOnClickListener(MenuDialogClickListener(settingsDialog, activity, 10))
                binding.thirdMenuButton.setOnClickListener(MainMenuClickListener(activity, 2))
                binding.passwordButton.setOnClickListener(MenuDialogClickListener(activity, settingsDialog, 11))

                dialog.dismiss()
            }

            6 -> {
                // showVod runs only outside VOD mode, but the dialog closes in either case.
                if (!activity.inVodMode) {
                    activity.showVod(null)
                }
                dialog.dismiss()
            }

            7 -> {
                activity.launchYouTube()
                dialog.dismiss()
            }

            8 -> {
                // stopVod runs only in VOD mode; the dialog closes either way.
                if (activity.inVodMode) {
                    activity.stopVod()
                }
                dialog.dismiss()
            }

            // Builds a read-only info dialog; the dialog returned by createTransparentDialog is
            // not kept.
            9 -> {
                val inflater = LayoutInflater.from(activity)
                val binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.dialog_info,
                    null,
                    false
                ) as FourLineItemBinding
                val root = binding.root

                UiUtils.createTransparentDialog(activity, root)

                val config = activity.preferences
                val dealerConfig = config.getDealerConfig()
                val sharedPreferences = config.prefs

                // "is_hide_info" defaults to false, so the logo and phone line show unless the
                // preference is set to true. The login, expiry and version lines are always
                // filled.
                if (!sharedPreferences.getBoolean("is_hide_info", false)) {
                    val imageView = binding.logo
                    BindingAdapters.loadLogo(imageView, dealerConfig?.logo)
                }

                binding.line1View.setText(
                    activity.getString(R.string.login_info, config.getLogin())
                )
                binding.line2View.setText(
                    activity.getString(
                        R.string.expire_info,
                        activity.apiService.getSession().expiry
                    )
                )
                binding.line3View.setText(
                    activity.getString(R.string.version_info, "P20260124")
                )

                if (!sharedPreferences.getBoolean("is_hide_info", false)) {
                    binding.line4View.setText(dealerConfig?.phone)
                }

                dialog.dismiss()
            }

            // Dismisses first. On a system app it shows a password prompt whose input goes to
            // ActivityAction with code 11; otherwise it opens the settings screen directly.
            10 -> {
                dialog.dismiss()
                if (AppUtils.isSystemApp(activity)) {
                    val settingsDialog = SearchDialogs.createDialogWithTitleRes(
                        activity,
                        R.string.password,
                        ActivityAction(activity, 11)
                    )
                    settingsDialog.show()

                    val activityWindow: Window? = settingsDialog.window
                    if (activityWindow != null) {
                        // Set after show() so the window exists, keeping the soft keyboard hidden
                        // when the prompt appears.
                        activityWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                    }
                } else {
                    UiUtils.openSettings(activity)
                }
            }

            // Leaves the dialog open and hands it, with the activity, to DispatchLambda with code
            // 4 for the entered password.
            11 -> {
                val passwordDialog = SearchDialogs.createDialogWithTitleRes(
                    activity,
                    R.string.password,
                    { DispatchLambda(4, dialog, activity).invoke(it) }
                )

                passwordDialog.show()

                val window: Window? = passwordDialog.window

                if (window != null) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                }
            }

            else -> {
                activity.showChangeUserDialog()
                dialog.dismiss()
            }
        }
    }
}
