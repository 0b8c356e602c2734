// Stands in for compose-ui-unit's IntSize and IntOffset helpers (compose, not served) under the R8 name
// the merged app.ui.DispatchLambda calls: whether two packed values are equal (a), and an Offset (two
// packed floats) rounded to an IntOffset (two packed ints, o).
package h2

import kotlin.math.roundToInt

object h_2 {
    @JvmStatic
    fun a(first: Long, second: Long) = first == second

    @JvmStatic
    fun o(offset: Long): Long {
        val x = Float.fromBits((offset shr 32).toInt()).roundToInt()
        val y = Float.fromBits(offset.toInt()).roundToInt()
        return (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
    }
}
