// Stands in for compose-ui-graphics (not served): Brush, ColorFilter, the Color and BlendMode defaults
// (Colors), Canvas (DrawCanvas, with AndroidCanvas over an android.graphics.Canvas), Path (DrawItem) and
// ColorProducer. A colour is a Long with its ARGB int in the high 32 bits; a blend mode is the ordinal of
// android.graphics.BlendMode.
package graphics

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import core.PaintWrapper

abstract class Brush {
    /** Sets the paint's shader or colour for drawing [alpha]-faded over an area of the packed [size]. */
    abstract fun applyTo(alpha: Float, size: Long, paint: PaintWrapper)

    companion object {
        @JvmStatic
        fun colorFromArgb(argb: Int): Long = argb.toLong() shl 32

        @JvmStatic
        fun createPaint(): PaintWrapper = PaintWrapper(Paint(Paint.ANTI_ALIAS_FLAG))
    }
}

class ColorFilter(val nativeColorFilter: android.graphics.ColorFilter)

object Colors {
    @JvmField
    val DEFAULT_COLOR: Long = Brush.colorFromArgb(0xff000000.toInt())

    const val DEFAULT_BLEND_MODE: Int = 3
}

interface DrawCanvas {
    fun draw(item: DrawItem, paint: PaintWrapper)

    fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: PaintWrapper)
}

class AndroidCanvas(val canvas: Canvas) : DrawCanvas {
    override fun draw(item: DrawItem, paint: PaintWrapper) = canvas.drawPath(item.path, paint.paint)

    override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: PaintWrapper) =
        canvas.drawRect(left, top, right, bottom, paint.paint)
}

class DrawItem(val path: Path = Path())

fun interface ColorProducer {
    operator fun invoke(): Long
}
