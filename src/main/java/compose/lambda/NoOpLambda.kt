/*
 * Handles input events by ignoring each one and returning Unit; the shared instance fills any
 * place that needs such a handler.
 */
package compose.lambda

import input.InputEvent

import kotlin.jvm.internal.Lambda

public class NoOpLambda(arity: Int) : Lambda<Unit>(arity), Function1<InputEvent, Unit> {
    override fun invoke(event: InputEvent): Unit {
        return Unit
    }

    public companion object {
        @JvmField
        public val instance: NoOpLambda = NoOpLambda(1)
    }
}
