/*
 * Zero-width replacement span that reserves line space from the paint's font metrics. All state is
 * set in getSize, which records the paint's metrics, marks the span laid out and copies ascent,
 * descent and leading into the caller's metrics. getHeight and getFontMetrics give meaningful
 * values only after getSize has run.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import diagnostics.Diagnostics
import kotlin.math.ceil

/**
 * A placeholder text style to occupy space in [android.text.Spanned].
 *
 */
class PlaceholderSpan : ReplacementSpan() {
    var width: Int = 0
        private set
    private var height: Int = 0
    var laidOut: Boolean = false
        private set
    /**
     * Reading this before getSize runs throws UninitializedPropertyAccessException.
     */
    private lateinit var fontMetrics: Paint.FontMetricsInt
    fun getFontMetrics() = fontMetrics

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        laidOut = true
        val textSize = paint.textSize
        fontMetrics = paint.fontMetricsInt
        // Checks that the metrics give a positive line height, e.g. ascent -20 with descent 5.
        if (getFontMetrics().descent <= getFontMetrics().ascent) {
            Diagnostics.reportIllegalArgument(
                "Invalid fontMetrics: line height can not be negative."
            )
        }
        width = ceil(0f).toInt()
        height = ceil(0f).toInt()
        if (fm != null) {
            fm.ascent = getFontMetrics().ascent
            fm.descent = getFontMetrics().descent
            fm.leading = getFontMetrics().leading

            // Makes the ascent reach at least the span height above the baseline. With height 0,
            // an ascent of -20 stays and a positive ascent becomes 0.
            if (fm.ascent > -getHeight()) {
                fm.ascent = -getHeight()
            }
            // Top and bottom are widened so they still enclose the possibly adjusted ascent and
            // descent.
            fm.top = Math.min(getFontMetrics().top, fm.ascent)
            fm.bottom = Math.max(getFontMetrics().bottom, fm.descent)
        }
        if (!laidOut) {
            Diagnostics.reportIllegalState(
                "PlaceholderSpan is not laid out yet."
            )
        }
        return width
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // ReplacementSpan requires overriding draw(). However, since the size of this ReplacementSpan is 0
        // and there is nothing to draw. So we can leave this function empty here.
    }

    fun getHeight(): Int {
        if (!laidOut) {
            Diagnostics.reportIllegalState(
                "PlaceholderSpan is not laid out yet."
            )
        }
        return height
    }
}
