// Stands in for compose-ui's pointer input (compose, not served): the scope pointer handlers run in, and
// a handler run in it.
package androidx.compose.ui.input.pointer

interface PointerInputScope {
    /** The size of the input region, packed as two ints (width high, height low). */
    val size: Long get() = 0L
}

fun interface PointerInputEventHandler {
    suspend operator fun PointerInputScope.invoke()
}
