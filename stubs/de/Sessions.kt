// Stands in for firebase-sessions' subscriber API (not served) under the names R8 gave it: the registered
// subscribers by name (c_2.a.b, in its compiled suspend form), a subscriber's name (d_2) and the details
// of a new session it is told (e_2).
package de

import kotlin.coroutines.Continuation

enum class d_2 { CRASHLYTICS, PERFORMANCE, MATT_SAYS_HI }

data class e_2(val sessionId: String)

class c_2 {
    val subscribers = java.util.concurrent.ConcurrentHashMap<d_2, Any>()

    /** The registered subscribers; there is nothing to wait for here. */
    fun b(continuation: Continuation<*>): Any? = HashMap(subscribers)

    companion object {
        @JvmField
        val a = c_2()
    }
}
