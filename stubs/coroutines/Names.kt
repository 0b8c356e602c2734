// Stands in for kotlinx-coroutines (served) under the names the decompiled library code gives it:
// CoroutineScope (TaskScope), coroutineScope (CoroutineHelper.runInScope) and withContext (CoroutineRunner).
package coroutines

import kotlinx.coroutines.CoroutineScope

typealias TaskScope = CoroutineScope

object CoroutineHelper {
    suspend fun <R> runInScope(block: suspend CoroutineScope.() -> R): R = kotlinx.coroutines.coroutineScope(block)
}

/** kotlinx-coroutines' withContext under the name the decompiled paging.PageLoader calls. */
object CoroutineRunner {
    suspend fun <T> withContext(context: kotlin.coroutines.CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)
}
