// Stands in for androidx.paging's HintHandler.State (not served): the last access hint and the prepend
// and append hints, changed together under its lock; and the executor a merged runnable posts to.
package app.host

import app.hints.HintAction
import app.hints.HintFlow
import app.paging.AccessHint

class ListAdapterHolder(val owner: Any?) {
    var lastAccessHint: AccessHint? = null
        private set
    val prependHint = HintFlow()
    val appendHint = HintFlow()
    var executor: Any? = app.tasks.TaskQueue()

    fun applyHint(accessHint: AccessHint?, action: HintAction) = synchronized(this) {
        if (accessHint != null) lastAccessHint = accessHint
        action(prependHint, appendHint)
    }
}
