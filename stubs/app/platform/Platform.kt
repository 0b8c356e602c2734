// Stand in for compose-ui internals (compose, not served) that the R8-merged TaskRunnable reaches: the
// accessibility delegate's pending hover exit (AccessibilityView) and the semantics-change checker
// (SemanticsRefresher) with the view it measures.
package app.platform

import android.view.MotionEvent

open class MeasuredView {
    var passes = 0
        private set

    fun measureAndLayout(sendPointerUpdate: Boolean) {
        passes++
    }
}

open class AccessibilityView {
    var hoverExitScheduled = false
    var previousMotionEvent: MotionEvent? = null
    val sentHoverExits = ArrayList<MotionEvent>()

    fun sendHoverExitEvent(event: MotionEvent) {
        sentHoverExits.add(event)
    }
}

open class SemanticsRefresher(val view: MeasuredView) {
    var checkPending = true
    var checks = 0
        private set

    fun checkForSemanticsChanges() {
        checks++
    }
}
