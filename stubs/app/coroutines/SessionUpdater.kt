// Stands in for the firebase-sessions class (not served) whose suspend function the
// OwnerResumeContinuation resumes: update(value, continuation) in the compiled form of a suspend fun,
// returning the result or COROUTINE_SUSPENDED.
package app.coroutines

import kotlin.coroutines.Continuation

abstract class SessionUpdater {
    abstract fun update(value: Any?, continuation: Continuation<Any?>): Any?
}
