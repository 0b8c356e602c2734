// Stands in for compose-ui-geometry's Rect (compose, not served) under its R8 name: translated by a packed
// offset (c).
package x0

class c_2(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    fun c(offset: Long): c_2 {
        val dx = Float.fromBits((offset shr 32).toInt())
        val dy = Float.fromBits(offset.toInt())
        return c_2(left + dx, top + dy, right + dx, bottom + dy)
    }
}
