// Stands in for kotlinx-coroutines (served) under the names the decompiled library code gives it:
// CoroutineScope (TaskScope) and coroutineScope (CoroutineHelper.runInScope).
package coroutines

import kotlinx.coroutines.CoroutineScope

typealias TaskScope = CoroutineScope

object CoroutineHelper {
    suspend fun <R> runInScope(block: suspend CoroutineScope.() -> R): R = kotlinx.coroutines.coroutineScope(block)
}
