package app.search

import android.content.ComponentName
import android.content.Context
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.graphics.Color
import android.graphics.Typeface
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.ads.AdFragment
import app.bus.Bus
import app.bus.BusEvent
import app.data.ApkFile
import app.compat.ReflectionCompat
import app.core.AppGlobals
import app.data.Channel
import app.data.CodedValue
import app.data.Epg
import app.update.UpdateFragment
import by.renvitro.iptv.ui.main.MainActivity
import com.stick.plugin.R
import androidx.appcompat.app.AlertDialog

object UiUtils {

    /**
     * Show generic toast.
     * @param context the context
     * @param text text to show
     */
    @JvmStatic
    fun showToast(context: Context, text: String) {
        showStyledToast(context, text, Toast.LENGTH_SHORT)
    }

    /**
     * Open settings.
     * @param context the context
     */
    @JvmStatic
    fun openSettings(context: Context) {
        // Tries the vendor settings screen first, then Android TV settings, then the system
        // settings action. The last attempt is not caught, so it can still throw.
        try {
            val intent = Intent()
            intent.component = ComponentName(
                "com.wyst.mboxsettings",
                "com.wyst.mboxsettings.MainActivity"
            )
            // NEW_TASK is needed when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        } catch (e: Throwable) {
            try {
                val intent = Intent()
                intent.component = ComponentName(
                    "com.android.tv.settings",
                    "com.android.tv.settings.MainSettings"
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            } catch (e1: Throwable) {
                val intent = Intent(Settings.ACTION_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            }
        }
    }

    @JvmStatic
    fun showStyledToast(context: Context, text: CharSequence?, duration: Int) {
        val toast = Toast.makeText(context, text, duration)
        // The toast view can be null on newer Android versions. The toast then shows without this
        // styling.
        toast.view?.let { v ->
            v.setBackgroundResource(R.drawable.bg_panel)
            v.findViewById<TextView>(android.R.id.message)?.let { tv ->
                val padding = context.resources.getDimensionPixelSize(R.dimen.padding)
                // Only horizontal padding is added, so the height follows the background.
                tv.setPadding(padding, 0, padding, 0)
                tv.setTextColor(Color.WHITE)
                tv.setTypeface(null, Typeface.BOLD)
                tv.setGravity(Gravity.CENTER)
                // A zero radius turns off the text shadow.
                tv.setShadowLayer(0f, 0f, 0f, 0)
            }
        }
        toast.show()
    }

    /**
     * Create dialog containing specified view and transparent background.
     * @param context the context
     * @param view the view to show
     */
    @JvmStatic
    fun createTransparentDialog(context: Context, view: View): AlertDialog {
        val result = AlertDialog.Builder(context).setView(view).show()
        // A transparent window background means only the given view is drawn. A null window is
        // skipped.
        result.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return result
    }

    /**
     * Error dialog with enlarged message text.
     * @param context the context
     * @param error the error to display
     */
    @JvmStatic
    fun showErrorDialog(context: Context, error: CodedValue?) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(AppUtils.getErrorMessage(context, error))
        val dlg = builder.setPositiveButton(R.string.ok, null).show()
        val tv = dlg.findViewById<TextView>(android.R.id.message)
        // The size is in sp. If no message view is found, the size stays unchanged.
        tv?.textSize = 30f
    }

    /** The box's settings, asked for from the start screen. */
    @JvmStatic
    fun handleSettings(activity: Activity) {
        openSettings(activity)
    }

    /**
     * Starts the player over the start screen; a full-screen ad that is due is shown first, in the
     * start screen's container, and the player starts when it closes.
     */
    @JvmStatic
    fun handlePlayback(activity: Activity) {
        if (activity is FragmentActivity && AppGlobals.ads.shouldShowAd(false)) {
            Bus.subscribe(activity, BusEvent.AD_CLOSED::class) { activity.startActivity(Intent(activity, MainActivity::class.java)) }
            activity.supportFragmentManager.beginTransaction().replace(R.id.container, AdFragment()).commitAllowingStateLoss()
            return
        }
        activity.startActivity(Intent(activity, MainActivity::class.java))
    }

    /** Shows the update screen with the files to install in the start screen's container. */
    @JvmStatic
    fun handleFiles(activity: FragmentActivity, files: List<ApkFile>) {
        val fragment = UpdateFragment()
        fragment.arguments = Bundle().apply { putParcelableArrayList("list", ArrayList(files)) }
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss()
    }

    /** Turns the screen off: the box is sent the power key (a system app may). */
    @JvmStatic
    fun handleScreen() {
        AppUtils.runShellCommand("input keyevent 26")
    }

    /**
     * Plays a channel asked for from the start screen: the player starts in a task of its own.
     * The channel itself is not handed on: the player opens on its last channel.
     */
    @JvmStatic
    fun playChannel(channel: Channel, isRadio: Boolean, programmes: List<Epg>?, date: Long) {
        val context = AppGlobals.api.context
        ReflectionCompat.log(false, "playChannel", channel.title, isRadio, programmes?.size, date)
        context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The search dialog over the start screen, with the saved searches. */
    @JvmStatic
    fun handleSearch(activity: Activity) {
        val settings = AppGlobals.api.settings
        SearchDialogs.createDialogWithDefaults(
            activity, activity.getString(R.string.search), AppGlobals.config.getSearches(), null, true, settings.locale, {}, true
        ).show()
    }
}
