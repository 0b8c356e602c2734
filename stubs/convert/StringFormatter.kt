// Stands in for the default methods of compose-ui-unit's Density (not served): packed DpSize to Size,
// sp (the float bits in the low 32 bits) to px and dp, and dp to sp.
package convert

import unit.Density

object StringFormatter {
    private fun unpack(value: Long, high: Boolean) = Float.fromBits((if (high) value shr 32 else value).toInt())

    @JvmStatic
    fun toSize(dpSize: Long, density: Density): Long {
        val width = unpack(dpSize, true) * density.density
        val height = unpack(dpSize, false) * density.density
        return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
    }

    @JvmStatic
    fun toPx(sp: Long, density: Density): Float = toDp(sp, density) * density.density

    @JvmStatic
    fun toDp(sp: Long, density: Density): Float = unpack(sp, false) * density.fontScale

    @JvmStatic
    fun toDpSize(density: Density, dp: Float): Long = SP or ((dp / density.fontScale).toRawBits().toLong() and 0xffffffffL)

    private const val SP = 1L shl 32
}
