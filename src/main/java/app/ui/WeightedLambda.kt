/*
 * Adapts w_2.a to Function2: p1 is cast to r_2, p2 is read as a Float from any Number, and kind 0
 * passes true where every other kind passes false.
 */
package app.ui

import app.ui.h_2
import app.ui.r_2
import app.ui.w_2

import kotlin.jvm.functions.Function2

class WeightedLambda(
    val items: Array<h_2>,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any =
        when (kind) {
            0 -> w_2.a(p1 as r_2, true, items, (p2 as Number).toFloat())
            else -> w_2.a(p1 as r_2, false, items, (p2 as Number).toFloat())
        }
}
