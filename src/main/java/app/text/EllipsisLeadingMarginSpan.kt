/*
 * Leading-margin span that takes no margin. On an ellipsized last line of the layout, it shifts
 * the canvas right by the sum of the left and right EllipsisPadding values.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import textlayout.EllipsisPadding
import textlayout.LayoutSettings
import textlayout.TextLayoutDefaults

class EllipsisLeadingMarginSpan : LeadingMarginSpan {
    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // Without a layout or paint there is no line to measure, so nothing is shifted.
        if (layout == null || p == null) return
        val line = layout.getLineForOffset(start)
        // Only shift on the last line of the layout.
        if (line != layout.lineCount - 1) return
        val settings: LayoutSettings = TextLayoutDefaults.defaultSettings
        if (layout.getEllipsisCount(line) <= 0) return

        val lineWidth = EllipsisPadding.left(layout, line)
        val totalWidth = lineWidth + EllipsisPadding.right(layout, line)
        // Example: left 4 and right 6 translate by 10 px. A zero sum leaves the canvas untouched,
        // and c is required to be non-null here.
        if (totalWidth != 0f) c!!.translate(totalWidth, 0f)
    }
}
