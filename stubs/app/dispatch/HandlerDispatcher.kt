// Stands in for an unidentified library dispatcher (not served) that runs work on a handler.
package app.dispatch

import android.os.Handler

class HandlerDispatcher(val handler: Handler) {
    fun dispatch(task: Runnable) = handler.post(task)
}
