// kotlinx-coroutines (served) under the R8 names the code calls: CoroutineScope (z_2),
// coroutineScope in its compiled form (a0_2.b), ensureActive (d0_2.e), a job state's value (d0_2.l, as
// states here are never boxed); and a stand-in for the
// reusable CancellableContinuation the channel receive parks (Waiter, made by d0_2.g): resumed once, its
// result taken by r() or handed to the suspended caller, with a(segment, index) recording where it waits
// and z() releasing it.
package af

import coroutines.callSuspend
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

typealias z_2 = CoroutineScope

object a0_2 {
    @JvmStatic
    fun b(block: suspend (CoroutineScope) -> Any?, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { kotlinx.coroutines.coroutineScope { block(this) } }
}

class Waiter(private val delegate: Continuation<Any?>) {
    private var result: Result<Any?>? = null
    private var suspended = false
    var waitingAt: Pair<Any?, Int>? = null
        private set
    var released = false
        private set

    fun a(segment: Any?, index: Int) {
        waitingAt = segment to index
    }

    fun resumeWith(value: Result<Any?>) {
        val deliver = synchronized(this) {
            if (result != null) return
            result = value
            suspended
        }
        if (deliver) delegate.resumeWith(value)
    }

    fun g(value: Any?, onCancellation: ((Throwable) -> Unit)?) = resumeWith(Result.success(value))

    fun z() {
        released = true
    }

    /** The result when already resumed; otherwise COROUTINE_SUSPENDED, and the caller is resumed later. */
    fun r(): Any? = synchronized(this) {
        val done = result
        if (done != null) return done.getOrThrow()
        suspended = true
        COROUTINE_SUSPENDED
    }
}

object d0_2 {
    @JvmStatic
    fun e(context: CoroutineContext) = context.ensureActive()

    @JvmStatic
    fun l(state: Any?): Any? = state

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun g(delegate: Continuation<*>): Waiter = Waiter(delegate as Continuation<Any?>)
}
