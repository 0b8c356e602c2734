// Stands in for compose-foundation's press gesture scope and its no-op press (compose, not served).
package app.press

import androidx.compose.ui.input.pointer.PointerInputScope

object PressDefaults {
    @JvmField
    val noPress: suspend (Long) -> Unit = {}
}

class PressScope(val scope: PointerInputScope)
