// Stands in for a compose-ui-geometry constant that R8 left as an unused read in CompatUtils.packInt.
package geometry

object PackedValues {
    const val DEFAULT: Int = 0
}
