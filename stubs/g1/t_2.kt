// Stands in for compose-ui's SuspendingPointerInputModifierNodeImpl (compose, not served) under its R8 name:
// the pointer-input scope its handler (L) runs in.
package g1

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class t_2(@JvmField val L: PointerInputEventHandler) : PointerInputScope
