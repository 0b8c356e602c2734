// Stands in for compose-foundation's detectTapAndPress block (compose, not served): with no pointer
// events to wait for here, it reports one tap at the origin.
package app.gesture

import androidx.compose.ui.input.pointer.PointerInputScope
import app.click.PressHandler
import app.press.PressScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class TapGestureBlock(
    val scope: PointerInputScope,
    val pressHandler: PressHandler,
    val onTap: (Long) -> Unit,
    val pressScope: PressScope,
    val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        onTap(0L)
        return Unit
    }
}
