// Stands in for a material animator delegate (internal to material; not identified) that restarts its
// animator after each run (SwitchAnimatorListener kind 0).
package app.support

import android.animation.ValueAnimator

class AutoCompletePopup(val animator: ValueAnimator) {
    var resets = 0
        private set

    fun resetAnimation() {
        resets++
        animator.setCurrentFraction(0f)
    }
}
