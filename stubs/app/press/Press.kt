// Stands in for compose-foundation's press gesture scope (compose, not served).
package app.press

import androidx.compose.ui.input.pointer.PointerInputScope

class PressScope(val scope: PointerInputScope)
