/*
 * Dispatches a two-argument call by kind. Kind 0 renders content for a composition holder and
 * node, and kind 1 appends coroutine context elements into an array.
 */
package compose.state

import app.compose.ComposeNode
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class BinaryDispatcher private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                p2 as Int
                ComposeSupport.content(first as CompositionHolder, second as ComposeNode, p1 as AutoCompletePopup, ComposeSupport.changedFlags(57))
                Unit
            }
            else -> {
                writeElement(
                    first as Array<CoroutineContext>,
                    second as Ref.IntRef,
                    p1 as Unit,
                    p2 as CoroutineContext.Element
                )
            }
        }
    }

    /**
     * Writes at the shared index and then advances it, so repeated calls fill the array in order;
     * for example, index 2 writes slot 2 and leaves 3. More calls than slots throw
     * ArrayIndexOutOfBoundsException.
     */
    private fun writeElement(elements: Array<CoroutineContext>, index: Ref.IntRef, unit: Unit, element: CoroutineContext.Element) {
        elements[index.element++] = element
    }

    constructor(first: CompositionHolder, second: ComposeNode, index: Int) : this(0, first, second)
    constructor(first: Array<CoroutineContext>, second: Ref.IntRef) : this(1, first, second)
}
