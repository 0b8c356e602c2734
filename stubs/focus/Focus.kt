// Stands in for compose-ui's focus (not served): FocusRequester (FocusTarget), which names the view it is
// attached to, and FocusProperties (FocusSettings) of one view, whose bindPrimary and bindSecondary set
// the view focus moves to going left and going right.
package focus

import android.view.View

class FocusTarget {
    val id = View.generateViewId()
}

class FocusSettings(val view: View) {
    fun bindPrimary(target: FocusTarget) {
        view.nextFocusLeftId = target.id
    }

    fun bindSecondary(target: FocusTarget) {
        view.nextFocusRightId = target.id
    }
}
