// Stands in for two material internals that R8 left under one name (not identified): an animator
// delegate that restarts its animator after each run (SwitchAnimatorListener kind 0), and
// DropdownMenuEndIconDelegate's popup state (TaskRunnable kind 1), which shows the popup indicator while
// the dropdown is open.
package app.support

import android.animation.ValueAnimator
import android.widget.AutoCompleteTextView

class AutoCompletePopup {
    lateinit var animator: ValueAnimator
    lateinit var autoCompleteView: AutoCompleteTextView
    var popupWasShowing = false
    var indicatorShown = false
        private set
    var resets = 0
        private set

    constructor(animator: ValueAnimator) {
        this.animator = animator
    }

    constructor(autoCompleteView: AutoCompleteTextView) {
        this.autoCompleteView = autoCompleteView
    }

    fun resetAnimation() {
        resets++
        animator.setCurrentFraction(0f)
    }

    fun setPopupIndicator(showing: Boolean) {
        indicatorShown = showing
    }
}
