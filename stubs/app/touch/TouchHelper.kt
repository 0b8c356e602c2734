// Stands in for an unidentified library touch helper dispatched by its static.
package app.touch

class TouchHelper {
    var dispatched = 0
        private set

    companion object {
        @JvmStatic
        fun dispatch(helper: TouchHelper) {
            helper.dispatched++
        }
    }
}
