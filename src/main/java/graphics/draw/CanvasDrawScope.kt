/*
 * Draws onto the DrawCanvas held in drawParams by turning each draw call into a canvas call with a
 * configured paint. Two paints are cached lazily, one for fill and one for stroke. obtainPaint
 * picks one by style, then configurePaint or configureColorPaint aligns its shader, color, alpha,
 * filter and blend mode with the request, touching only properties that differ. Density, font
 * scale and unit conversions read drawParams.density, which init sets to a default along with LTR
 * direction, a default canvas and zero size.
 */
package graphics.draw

import android.graphics.Paint
import android.graphics.PathEffect

import convert.StringFormatter

import core.PaintWrapper

import graphics.Brush
import graphics.ColorFilter
import graphics.Colors
import graphics.DrawCanvas
import graphics.DrawItem

import kotlin.NoWhenBranchMatchedException

import support.AdsHolder

import unit.LayoutDirection

public class CanvasDrawScope : ChannelSource {
    /**
     * Created on the first fill draw and reused afterwards, so settings from one call persist
     * until the next call overwrites them.
     */
    public var fillPaint: PaintWrapper? = null
    /**
     * Created on the first stroke draw and reused like the fill paint; width, cap, miter and join
     * are re-checked on each use.
     */
    public var strokePaint: PaintWrapper? = null
    public val drawParams: DrawParams = DrawParams()

    init {
        val layoutDirection: LayoutDirection = LayoutDirection.Ltr
        drawParams.density = DrawStyle.DEFAULT_DENSITY
        drawParams.layoutDirection = layoutDirection
        drawParams.canvas = DefaultCanvas.instance
        drawParams.size = 0L
    }

    public override val drawContext: DrawContext = DrawContext(this)
    public override val density: Float
        get() = drawParams.density!!.density
    public override val fontScale: Float
        get() = drawParams.density!!.fontScale
    public override val size: Long
        get() = drawContext.getSize()

    public override fun drawImage(
        item: DrawItem,
        brush: Brush?,
        alpha: Float,
        style: DrawStyle,
        blendMode: Int,
    ): Unit {
        val canvas: DrawCanvas? = drawParams.canvas
        // A null color filter is passed, so configurePaint clears any filter left over from
        // earlier draws.
        canvas!!.draw(item, configurePaint(brush, style, alpha, null, blendMode))
    }

    public override fun drawRect(
        color: Long,
        topLeft: Long,
        rectSize: Long,
        style: DrawStyle,
        blendMode: Int,
    ): Unit {
        // The rectangle spans topLeft to topLeft plus rectSize, so top-left (10, 20) and size (30,
        // 40) draw left 10, top 20, right 40, bottom 60.
        val canvas: DrawCanvas = drawParams.canvas!!
        // Offsets and sizes pack two float bit patterns into one Long: high bits x/width, low bits y/height.
        canvas.drawRect(Float.fromBits((topLeft shr 32).toInt()), Float.fromBits((topLeft and 0xffffffffL).toInt()),
            Float.fromBits((topLeft shr 32).toInt()) + Float.fromBits((rectSize shr 32).toInt()),
            Float.fromBits((topLeft and 0xffffffffL).toInt()) + Float.fromBits((rectSize and 0xffffffffL).toInt()),
            configureColorPaint(this, color, style, blendMode))
    }

    public fun configurePaint(
        brush: Brush?,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: Int,
    ): PaintWrapper {
        val configuredPaint: PaintWrapper = obtainPaint(style)
        val androidPaint: Paint = configuredPaint.paint as Paint
        if (brush != null) {
            // A brush applies itself using alpha and the current size; without one, the shader is
            // cleared and a solid default color is used.
            brush.applyTo(alpha, drawContext.getSize(), configuredPaint)
        } else {
            if (configuredPaint.shader != null) {
                configuredPaint.shader = null
                androidPaint.shader = null
            }
            val currentColor: Long = Brush.colorFromArgb(androidPaint.color)
            val defaultColor: Long = Colors.DEFAULT_COLOR
            // Paint alpha is compared as a fraction of 255, so paint alpha 255 equals an alpha of
            // 1.0 and needs no update.
            if (currentColor != defaultColor) {
                configuredPaint.applyColor(defaultColor)
            }
            if (androidPaint.alpha / 255.0f != alpha) {
                configuredPaint.applyAlpha(alpha)
            }
        }
        // Filter and blend mode are written only when they differ from the cached paint's current
        // values.
        if (configuredPaint.colorFilter != colorFilter) {
            configuredPaint.applyColorFilter(colorFilter)
        }
        if (configuredPaint.blendMode != blendMode) {
            configuredPaint.applyBlendMode(blendMode)
        }
        if (androidPaint.isFilterBitmap) {
            return configuredPaint
        }
        // Bitmap filtering is switched on for every configured paint and left on.
        androidPaint.isFilterBitmap = true
        return configuredPaint
    }

    public fun getSizePacked(): Long {
        return AdsHolder.convertSize(drawContext.getSize())
    }

    public fun obtainPaint(style: DrawStyle): PaintWrapper {
        // Fill styles use the fill paint in style 0; a non-Stroke, non-Fill style throws
        // NoWhenBranchMatchedException.
        if (style == Fill.instance) {
            var paint: PaintWrapper? = fillPaint
            if (paint == null) {
                paint = Brush.createPaint()
                paint.applyStyle(0)
                fillPaint = paint
            }
            return paint
        }
        if (style !is Stroke) {
            throw NoWhenBranchMatchedException()
        }
        var paint: PaintWrapper? = strokePaint
        if (paint == null) {
            paint = Brush.createPaint()
            paint.applyStyle(1)
            strokePaint = paint
        }
        val androidPaint: Paint = paint.paint as Paint
        val strokeWidth: Float = androidPaint.strokeWidth
        val width: Float = style.width
        // Width is written only on change, so repeated strokes of the same width leave the paint
        // untouched.
        if (strokeWidth != width) {
            androidPaint.strokeWidth = width
        }
        // Strokes are always drawn with a butt cap, miter 4 and a miter join.
        val cap: Int = when (androidPaint.strokeCap) {
            Paint.Cap.BUTT -> 0
            Paint.Cap.ROUND -> 1
            Paint.Cap.SQUARE -> 2
            else -> 0
        }
        if (cap != 0) {
            androidPaint.strokeCap = Paint.Cap.BUTT
        }
        if (androidPaint.strokeMiter != 4.0f) {
            androidPaint.strokeMiter = 4.0f
        }
        val join: Int = when (androidPaint.strokeJoin) {
            Paint.Join.MITER -> 0
            Paint.Join.BEVEL -> 2
            Paint.Join.ROUND -> 1
            else -> 0
        }
        if (join != 0) {
            androidPaint.strokeJoin = Paint.Join.MITER
        }
        val pathEffect: PathEffect? = null
        if (pathEffect != null) {
            androidPaint.pathEffect = null
        }
        return paint
    }

    override fun toSize(j: Long): Long {
        // Passes this scope so the formatter can use its density and font scale.
        return StringFormatter.toSize(j, this)
    }

    override fun toPx(j: Long): Float {
        val px: Float = StringFormatter.toPx(j, this)
        return px
    }

    override fun toDp(j: Long): Float {
        val dp: Float = StringFormatter.toDp(j, this)
        return dp
    }

    override fun toDpSize(f: Float): Long {
        // Pixels are divided by density first, so 30 px at density 3 becomes 10 before conversion.
        return StringFormatter.toDpSize(this, f / density)
    }

    override fun toPx(f: Float): Float {
        // Plain multiplication by density: 10 at density 2.5 gives 25 px.
        val px: Float = density * f
        return px
    }

    public companion object {
        @JvmStatic
        public fun configureColorPaint(scope: CanvasDrawScope, color: Long, style: DrawStyle, blendMode: Int): PaintWrapper {
            val configuredPaint: PaintWrapper = scope.obtainPaint(style)
            val androidPaint: Paint = configuredPaint.paint as Paint
            val currentColor: Long = Brush.colorFromArgb(androidPaint.color)
            if (currentColor != color) {
                configuredPaint.applyColor(color)
            }
            if (configuredPaint.shader != null) {
                configuredPaint.shader = null
                androidPaint.shader = null
            }
            if (configuredPaint.colorFilter != null) {
                configuredPaint.applyColorFilter(null)
            }
            if (configuredPaint.blendMode != blendMode) {
                configuredPaint.applyBlendMode(blendMode)
            }
            if (androidPaint.isFilterBitmap) {
                return configuredPaint
            }
            androidPaint.isFilterBitmap = true
            return configuredPaint
        }
    }
}
