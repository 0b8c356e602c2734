// Stand in for unidentified library targets of the R8-merged TaskRunnable: a holder of one pending
// action (kind 4), and an overlay helper handled by its static (kind 5).
package app.core

class ActionHolder {
    @JvmField
    var pendingAction: Runnable? = null
}

class OverlayHelper {
    var handled = 0
        private set

    companion object {
        @JvmStatic
        fun handle(helper: OverlayHelper) {
            helper.handled++
        }
    }
}
