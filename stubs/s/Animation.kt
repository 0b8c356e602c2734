// Stands in for compose-animation's Animatable and AnimationSpec (compose, not served) under the names R8
// gave them: an animated float whose animateTo in compiled form (static b) sets the target at once, as
// there is no frame clock here.
package s

import kotlin.coroutines.Continuation

open class h_2(val durationMillis: Int)

class d_2(var value: Float) {
    companion object {
        @JvmStatic
        fun b(animatable: d_2, target: Float, spec: h_2, continuation: Continuation<*>): Any? {
            animatable.value = target
            return Unit
        }
    }
}
