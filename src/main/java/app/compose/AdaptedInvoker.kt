/*
 * Adapts a bound reference into a two-argument function that casts its arguments to a composer and
 * an Int, forwards them to the bound LambdaHolder's call, and returns Unit.
 */
package app.compose

import compose.state.AutoCompletePopup
import kotlin.jvm.internal.AdaptedFunctionReference

final class AdaptedInvoker(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : AdaptedFunctionReference(arity, boundReceiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        val composer = p1 as AutoCompletePopup
        // Any Number is accepted, and toInt truncates a fractional value.
        val i = (p2 as Number).toInt()
        (receiver as LambdaHolder).call(composer, i)
        return Unit
    }
}
