// Stands in for androidx.paging internals (not served) that the R8-merged TaggedDispatcher reaches: the
// viewport hints, the page-fetcher snapshot whose hint handler (a TaggedDispatcher) takes them, the
// exception that cancels an isolated runner, and SingleRunner.runInIsolation's block.
package app.paging

import app.dispatch3.TaggedDispatcher
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

open class ViewportHint(val presentedItemsBefore: Int, val presentedItemsAfter: Int)

class AccessHint(val pageOffset: Int, val indexInPage: Int, presentedItemsBefore: Int, presentedItemsAfter: Int) :
    ViewportHint(presentedItemsBefore, presentedItemsAfter)

class MeasurementStore(val dispatcher: TaggedDispatcher)

class AbortException(val owner: Any?) : CancellationException("Cancelled isolated runner")

/** Runs the block of runInIsolation for [owner] at [priority]. */
class ScopedBlock(val owner: Any?, val priority: Int, val block: Function1<*, *>, val completion: Continuation<Any?>?) :
    suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = (block as suspend () -> Any?)()
}
