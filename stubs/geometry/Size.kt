// Stands in for compose-ui-geometry's Size.toString (not served): a size packed as two floats, width in
// the high and height in the low 32 bits.
package geometry

object Size {
    @JvmStatic
    fun asString(packed: Long): String =
        "Size(" + Float.fromBits((packed shr 32).toInt()) + ", " + Float.fromBits(packed.toInt()) + ")"
}
