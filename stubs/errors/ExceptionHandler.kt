// Stands in for kotlinx-coroutines' CoroutineExceptionHandler under the name and argument order that
// the merged copy (app.handler.PreHandlerExceptionHandler) uses.
package errors

import kotlin.coroutines.CoroutineContext

interface ExceptionHandler : CoroutineContext.Element {
    @Throws(Exception::class)
    fun handleException(exception: Throwable, context: CoroutineContext)
}

object ExceptionHandlerKey {
    @JvmField
    val KEY = object : CoroutineContext.Key<ExceptionHandler> {}
}
