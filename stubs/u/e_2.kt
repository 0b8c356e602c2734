// Stands in for an unidentified compose-foundation task (compose, not served) under its R8 name, run in its
// compiled suspend form (c).
package u

import kotlin.coroutines.Continuation

open class e_2 {
    var runs = 0
        private set

    fun c(continuation: Continuation<*>): Any? {
        runs++
        return Unit
    }
}
