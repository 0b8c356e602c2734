/*
 * A coroutine context element that can run a block inside a suspending call.
 */
package compose.state

import kotlin.coroutines.CoroutineContext

interface SuspendableElement : CoroutineContext.Element {
    suspend fun runWith(block: (Any?) -> Any?): Any?
}
