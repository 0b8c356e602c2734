package app.callbacks

import android.widget.Toast
import app.search.UiUtils
import by.renvitro.iptv.ui.main.MainActivity
import com.stick.plugin.R

/** The password asked before the system settings open on a box where the app is a system app. */
class ActivityAction(private val activity: MainActivity, private val kind: Int) : (String) -> Unit {
    override fun invoke(password: String) {
        if (password == activity.apiService.login().password) {
            UiUtils.openSettings(activity)
        } else {
            UiUtils.showStyledToast(activity, activity.getString(R.string.incorrectPassword), Toast.LENGTH_SHORT)
        }
    }
}
