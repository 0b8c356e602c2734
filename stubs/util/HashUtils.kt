// Stands in for an R8 outline of compose's Stroke.hashCode: adds a float's hash, then multiplies.
package util

object HashUtils {
    @JvmStatic
    fun combineFloat(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}
