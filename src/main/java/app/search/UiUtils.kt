package app.search

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.data.CodedValue
import com.stick.plugin.R
import h.j_2
import h.k_2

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
    fun createTransparentDialog(context: Context, view: View): k_2 {
        val result = j_2(context).setView(view).a()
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
        val builder = j_2(context)
        builder.a.f = AppUtils.getErrorMessage(context, error)
        val dlg = builder.setPositiveButton(R.string.ok, null).a()
        val tv = dlg.findViewById<TextView>(android.R.id.message)
        // The size is in sp. If no message view is found, the size stays unchanged.
        tv?.textSize = 30f
    }
}
