// Stands in for firebase-sessions' SessionDatastoreImpl (not served) as the merged suspend lambdas reach
// it: the flow of stored session data (events) and the current session taken from it, which the merged
// collector LoadCallback (kind 0) keeps up to date.
package app.coroutines

import java.util.concurrent.atomic.AtomicReference

class SessionHolder(val events: df.f_2) {
    val currentSession = AtomicReference<Any?>()
}

class LoadCallback(val kind: Int, val holder: SessionHolder) : df.g_2 {
    override suspend fun emit(value: Any?) {
        holder.currentSession.set(value)
    }
}
