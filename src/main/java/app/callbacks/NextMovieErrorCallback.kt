package app.callbacks

import app.data.CodedValue
import app.search.UiUtils
import by.renvitro.iptv.ui.main.MainActivity

/** When the next movie cannot be opened: the error, and the VOD screen again. */
class NextMovieErrorCallback(private val activity: MainActivity, private val kind: Int) : (CodedValue) -> Unit {
    override fun invoke(error: CodedValue) {
        UiUtils.showErrorDialog(activity, error)
        activity.showVod(null)
    }
}
