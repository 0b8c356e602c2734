// kotlinx-coroutines' coroutineScope (served) under the name the paging code calls.
package app.scope

import kotlinx.coroutines.CoroutineScope

object CoroutineHelper {
    suspend fun <R> runScoped(block: suspend CoroutineScope.() -> R): R = kotlinx.coroutines.coroutineScope(block)
}
