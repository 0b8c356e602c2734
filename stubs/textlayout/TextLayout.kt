// Stands in for compose-ui-text's android text-layout helpers (not served): the layout defaults
// (LayoutSettings, TextLayoutDefaults) and IndentationFixSpan's ellipsized-line paddings (EllipsisPadding).
package textlayout

import android.text.Layout

class LayoutSettings

object TextLayoutDefaults {
    @JvmField
    val defaultSettings = LayoutSettings()
}

object EllipsisPadding {
    /** How far the line starts left of the layout, as a shift to the right (0 when it does not). */
    @JvmStatic
    fun left(layout: Layout, line: Int): Float = -minOf(0f, layout.getLineLeft(line))

    /** How far the line ends right of the layout, as a shift to the left (0 when it does not). */
    @JvmStatic
    fun right(layout: Layout, line: Int): Float = -maxOf(0f, layout.getLineRight(line) - layout.width)
}
