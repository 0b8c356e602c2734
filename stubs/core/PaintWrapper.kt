// Stands in for compose-ui-graphics' AndroidPaint (not served): an android.graphics.Paint with the
// shader, colour filter and blend mode last set through it.
package core

import android.graphics.BlendMode
import android.graphics.Paint
import android.graphics.Shader
import graphics.ColorFilter
import graphics.Colors
import kotlin.math.roundToInt

class PaintWrapper(val paint: Paint) {
    var shader: Shader? = null
    var colorFilter: ColorFilter? = null
    var blendMode: Int = Colors.DEFAULT_BLEND_MODE

    fun applyColor(color: Long) {
        paint.color = (color ushr 32).toInt()
    }

    fun applyAlpha(alpha: Float) {
        paint.alpha = (alpha * 255f).roundToInt()
    }

    fun applyColorFilter(filter: ColorFilter?) {
        colorFilter = filter
        paint.colorFilter = filter?.nativeColorFilter
    }

    fun applyBlendMode(mode: Int) {
        blendMode = mode
        paint.blendMode = BlendMode.values()[mode]
    }

    /** 0 fills, 1 strokes. */
    fun applyStyle(style: Int) {
        paint.style = if (style == 1) Paint.Style.STROKE else Paint.Style.FILL
    }
}
