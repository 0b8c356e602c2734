/*
 * Acts as a one-argument function whose behavior is picked by mode: mode 0 casts its argument to
 * List and returns Unit, and any other mode casts it to DispatchTarget and then throws
 * NullPointerException. The two shared companion instances cover both modes.
 */
package app.dispatch

import kotlin.jvm.internal.Lambda

public class DispatchLambda(arity: Int, public val mode: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    operator override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                p1 as List<*>
                return Unit
            }
            else -> {
                p1 as DispatchTarget
                throw NullPointerException()
            }
        }
    }

    public companion object {
        @JvmField
        public val listConsumer: DispatchLambda = DispatchLambda(1, 0)

        @JvmField
        public val throwingConsumer: DispatchLambda = DispatchLambda(1, 1)
    }
}
