// Stand in for unidentified library targets of the R8-merged TaskRunnable in this package: something
// switched active (ToggleHolder, kind 0), an R8-merged runnable posted for a hint holder (ActionRunnable,
// kind 7), and the view-model-like target of kind 10 (MotionRefresher: refreshed once its motion flag is
// cleared).
package app.support

class ToggleHolder {
    var active = false
        private set

    fun setActive(value: Boolean) {
        active = value
    }
}

class ActionRunnable(val kind: Int, val target: Any?) : Runnable {
    var runs = 0
        private set

    override fun run() {
        runs++
    }
}

open class MotionRefresher {
    @JvmField
    var mMotion = false
    var refreshes = 0
        private set

    fun refresh() {
        refreshes++
    }
}
