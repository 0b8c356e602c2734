// Stands in for kotlinx-coroutines (served) under the names the library code gives it:
// CoroutineScope (TaskScope), coroutineScope (CoroutineHelper.runInScope) and withContext (CoroutineRunner);
// and a suspend call in its compiled form (callSuspend).
package coroutines

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

typealias TaskScope = CoroutineScope

object CoroutineHelper {
    suspend fun <R> runInScope(block: suspend CoroutineScope.() -> R): R = kotlinx.coroutines.coroutineScope(block)
}

/** kotlinx-coroutines' withContext under the name the paging.PageLoader calls. */
object CoroutineRunner {
    suspend fun <T> withContext(context: kotlin.coroutines.CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)
}

/**
 * Runs [block] in the compiled form of a suspend call, as the code calls suspend functions:
 * with the caller's continuation, returning the result or COROUTINE_SUSPENDED.
 */
@Suppress("UNCHECKED_CAST")
fun <T> callSuspend(continuation: kotlin.coroutines.Continuation<*>, block: suspend () -> T): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<T>)
