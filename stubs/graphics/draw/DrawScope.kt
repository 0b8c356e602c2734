// Stands in for compose-ui-graphics' drawscope (not served): DrawScope (ChannelSource), DrawStyle with
// the default Density, Fill, DrawContext and EmptyCanvas (DefaultCanvas).
package graphics.draw

import graphics.Brush
import graphics.DrawCanvas
import graphics.DrawItem
import unit.Density

interface ChannelSource : Density {
    val drawContext: DrawContext
    val size: Long

    fun drawImage(item: DrawItem, brush: Brush?, alpha: Float, style: DrawStyle, blendMode: Int)

    fun drawRect(color: Long, topLeft: Long, rectSize: Long, style: DrawStyle, blendMode: Int)

    fun toSize(j: Long): Long

    fun toPx(j: Long): Float

    fun toDp(j: Long): Float

    fun toDpSize(f: Float): Long

    fun toPx(f: Float): Float
}

abstract class DrawStyle {
    companion object {
        @JvmField
        val DEFAULT_DENSITY: Density = object : Density {
            override val density = 1f
            override val fontScale = 1f
        }
    }
}

class Fill private constructor() : DrawStyle() {
    companion object {
        @JvmField
        val instance = Fill()
    }
}

/**
 * Unlike compose-ui-graphics' DrawContext, which also exposes the canvas, the transform and a
 * settable size, this stub only reads the size from the scope's draw parameters.
 */
class DrawContext(val scope: CanvasDrawScope) {
    fun getSize(): Long = scope.drawParams.size
}

class DefaultCanvas private constructor() : DrawCanvas {
    override fun draw(item: DrawItem, paint: core.PaintWrapper) = throw UnsupportedOperationException()

    override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: core.PaintWrapper) =
        throw UnsupportedOperationException()

    companion object {
        @JvmField
        val instance = DefaultCanvas()
    }
}
