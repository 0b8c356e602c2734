// Stands in for an R8 static bag of compose copies (not the app's AdsHolder): compose-foundation's
// BasicText overloads (renderPrimary, renderSecondary), a text renderer left out here, so they draw
// nothing; and compose-ui-geometry's Size.center (convertSize).
package support

import compose.state.Composer
import graphics.ColorProducer
import modifier.Modifier
import text.TextStyle

object AdsHolder {
    @JvmStatic
    fun renderPrimary(text: String, modifier: Modifier, style: TextStyle, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, color: ColorProducer, composer: Composer, changed: Int) {}

    @JvmStatic
    fun renderSecondary(text: String, modifier: Modifier, style: TextStyle, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, color: ColorProducer, composer: Composer, changed: Int) {}

    /** The centre of a packed size (width in the high, height in the low 32 bits), packed the same way. */
    @JvmStatic
    fun convertSize(size: Long): Long {
        val x = Float.fromBits((size shr 32).toInt()) / 2f
        val y = Float.fromBits(size.toInt()) / 2f
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}
