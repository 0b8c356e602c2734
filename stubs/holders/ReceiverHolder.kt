// Stands in for androidx.paging's InvalidateCallbackTracker (not served): the callbacks a PagingSource
// runs once when it is invalidated; one registered after that runs at once.
package holders

import java.util.concurrent.CopyOnWriteArrayList

class ReceiverHolder<T>(private val invoker: (T) -> Unit) {
    private val callbacks = CopyOnWriteArrayList<T>()

    @Volatile
    var invalid = false
        private set

    fun register(callback: T) {
        if (invalid) invoker(callback) else callbacks += callback
    }

    fun unregister(callback: T) {
        callbacks -= callback
    }

    fun invalidate(): Boolean {
        if (invalid) return false
        invalid = true
        callbacks.forEach(invoker)
        callbacks.clear()
        return true
    }
}
