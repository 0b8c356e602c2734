/*
 * Toggles the adult-content filter or the favorites-only filter from a view click, then reopens
 * the start screen without a refresh. The order of the public constructor's parameters picks the
 * action. The enabled flag is the filter state captured when the listener was built, and the
 * stored value is its negation, so a listener built with false turns the filter on.
 */
package app.callbacks

import android.view.View
import android.widget.Toast
import app.search.UiUtils
import by.renvitro.iptv.ui.main.MainActivity
import com.stick.plugin.R

class FilterToggleListener private constructor(
    private val activity: MainActivity,
    private val enabled: Boolean,
    private val action: Int,
) : View.OnClickListener {

    /**
     * Activity first selects action 0, the "hide_r_18" toggle.
     */
    constructor(activity: MainActivity, enabled: Boolean) : this(activity, enabled, 0)

    /**
     * Boolean first selects action 1, the "show_fav_only" toggle.
     */
    constructor(enabled: Boolean, activity: MainActivity) : this(activity, enabled, 1)

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val prefs = activity.preferences
                val sp = prefs.prefs
                val editor = sp.edit()
                editor.putBoolean("hide_r_18", !enabled)
                editor.apply()
                activity.openStartScreen(refresh = false)
            }

            else -> if (enabled || !activity.preferences.favorites.isEmpty()) {
                // This branch runs when favorites-only is being turned off, or turned on while at
                // least one favorite exists.
                val prefs = activity.preferences
                val sp = prefs.prefs
                val editor = sp.edit()
                editor.putBoolean("show_fav_only", !enabled)
                editor.apply()
                activity.openStartScreen(refresh = false)
            } else {
                // This is reached only when turning favorites-only on with an empty favorites
                // list. It shows a long toast and stores nothing.
                val context = v.context
                UiUtils.showStyledToast(
                    context,
                    context.resources.getText(R.string.noFavoriteError),
                    Toast.LENGTH_LONG
                )
            }
        }
    }
}
