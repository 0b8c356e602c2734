package app.callbacks

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog as ActiveDialog
import androidx.databinding.DataBindingUtil as BindingInflater
import app.handler.DispatchLambda
import app.iptv.api.IptvClient
import app.search.AppUtils
import app.search.SearchDialogs
import app.search.UiUtils
import app.ui3.BaseBinding
import app.ui3.FourLineItemBinding
import by.renvitro.iptv.ui.main.MainActivity
import databinding.BindingAdapters
import com.stick.plugin.R

/**
 * Runs one of several menu actions picked by clickAction. Any code not listed below opens the
 * change-user dialog.
 */
class MenuDialogClickListener(
    @JvmField val activity: MainActivity,
    @JvmField val dialog: ActiveDialog,
    @JvmField val clickAction: Int
) : View.OnClickListener {

    /**
     * Same as the primary constructor with dialog and activity swapped, so callers may pass either
     * order.
     */
    constructor(dialog: ActiveDialog, activity: MainActivity, clickAction: Int) :
        this(activity, dialog, clickAction)

    override fun onClick(view: View?) {
        when (clickAction) {
            0 -> {
                dialog.dismiss()
                activity.showChannelBoxes(false)
            }

            1 -> {
                activity.switchAudioTrack()
                dialog.dismiss()
            }

            2 -> {
                // Action 0 then 1 is KeyEvent.ACTION_DOWN then ACTION_UP, so a full press of key
                // code 84 (KEYCODE_SEARCH) reaches the activity. Actions 2, 3 and 4 behave the
                // same.
                activity.dispatchKeyEvent(KeyEvent(0, 84))
                activity.dispatchKeyEvent(KeyEvent(1, 84))
                dialog.dismiss()
            }

            3 -> {
                activity.dispatchKeyEvent(KeyEvent(0, 84))
                activity.dispatchKeyEvent(KeyEvent(1, 84))
                dialog.dismiss()
            }

            4 -> {
                activity.dispatchKeyEvent(KeyEvent(0, 84))
                activity.dispatchKeyEvent(KeyEvent(1, 84))
                dialog.dismiss()
            }

            5 -> {
                val inflater = LayoutInflater.from(activity)
                val binding = BindingInflater.inflate(
                    inflater,
                    R.layout.dialog_settings,
                    null,
                    false
                ) as BaseBinding
                val root = binding.root
                val settingsDialog = UiUtils.createTransparentDialog(activity, root)

                // Actions 10 and 11 are bound to the new settingsDialog, so they dismiss it and
                // not the dialog handled here.
                binding.firstMenuButton.setOnClickListener(MainMenuClickListener(activity, 0))
                binding.secondMenuButton.setOnClickListener(MainMenuClickListener(activity, 1))
                binding.settingsButton.setOnClickListener(MenuDialogClickListener(settingsDialog, activity, 10))
                binding.thirdMenuButton.setOnClickListener(MainMenuClickListener(activity, 2))
                binding.passwordButton.setOnClickListener(MenuDialogClickListener(activity, settingsDialog, 11))

                dialog.dismiss()
            }

            6 -> {
                if (!activity.inFragmentMode) {
                    activity.showVod(null)
                }
                dialog.dismiss()
            }

            7 -> {
                activity.launchYouTube()
                dialog.dismiss()
            }

            8 -> {
                if (activity.inFragmentMode) {
                    activity.stopVod()
                }
                dialog.dismiss()
            }

            9 -> {
                val inflater = LayoutInflater.from(activity)
                val binding = BindingInflater.inflate(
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

                // The is_hide_info flag hides both the logo and the phone line. Login, expiry and
                // version always show.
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
                        (activity.apiService as IptvClient).getSession().expiry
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

            10 -> {
                dialog.dismiss()
                // System apps first ask for a password before settings open. Other apps open
                // settings directly.
                if (AppUtils.isSystemApp(activity)) {
                    val settingsDialog = SearchDialogs.createDialogWithTitleRes(
                        activity,
                        R.string.password,
                        ActivityAction(activity, 11)
                    )
                    settingsDialog.show()

                    val activityWindow: Window? = settingsDialog.window
                    if (activityWindow != null) {
                        // 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN.
                        activityWindow.setSoftInputMode(3)
                    }
                } else {
                    UiUtils.openSettings(activity)
                }
            }

            11 -> {
                // The current dialog is not dismissed here; it is handed to the password handler
                // instead.
                val passwordDialog = SearchDialogs.createDialogWithTitleRes(
                    activity,
                    R.string.password,
                    { DispatchLambda(4, dialog, activity).invoke(it) }
                )

                passwordDialog.show()

                val window: Window? = passwordDialog.window

                if (window != null) {
                    window.setSoftInputMode(3)
                }
            }

            else -> {
                activity.showChangeUserDialog()
                dialog.dismiss()
            }
        }
    }
}
