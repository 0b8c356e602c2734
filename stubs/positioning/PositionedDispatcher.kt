// Stands in for compose-ui's on-positioned dispatch (compose, not served): runs the callbacks queued
// for the next dispatch.
package positioning

open class PositionedDispatcher {
    var pendingCallback: Any? = null
    val callbacks = ArrayList<() -> Unit>()

    fun dispatch() {
        val queued = callbacks.toList()
        callbacks.clear()
        queued.forEach { it() }
    }
}
