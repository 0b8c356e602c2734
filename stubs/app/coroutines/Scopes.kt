// kotlinx-coroutines' coroutineScope (served) under the name the compose code calls
// (app.scope.CoroutineHelper.runScoped under another name).
package app.coroutines

import kotlinx.coroutines.CoroutineScope

object Scopes {
    suspend fun <R> runScoped(block: suspend CoroutineScope.() -> R): R = kotlinx.coroutines.coroutineScope(block)
}
