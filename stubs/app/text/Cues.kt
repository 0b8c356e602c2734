// Stands in for media3's Cue with its bundling, and the custom spans bundled with it (RubySpan,
// TextEmphasisSpan, HorizontalTextInVerticalContextSpan as CombineSpan, an annotation span, and
// CustomSpanBundler as SpanBundleHelper); media3 is not served, and ExoPlayer 2.19's Cue bundles
// neither spans nor bitmaps this way.
package app.text

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Layout
import android.text.Spanned

/**
 * Nothing here checks that a cue has exactly one of text and bitmap, so both or neither may be
 * set; media3's Cue throws unless exactly one of them is set.
 */
class CueData(
    val text: CharSequence?,
    val textAlignment: Layout.Alignment?,
    val multiRowAlignment: Layout.Alignment?,
    val bitmap: Bitmap?,
    val line: Float,
    val lineType: Int,
    val lineAnchor: Int,
    val position: Float,
    val positionAnchor: Int,
    val textSizeType: Int,
    val textSize: Float,
    val size: Float,
    val bitmapHeight: Float,
    val windowColorSet: Boolean,
    val windowColor: Int,
    val verticalType: Int,
    val shearDegrees: Float,
    val zIndex: Int,
) {
    companion object {
        private fun key(field: Int): String = Integer.toString(field, Character.MAX_RADIX)

        @JvmField val FIELD_TEXT = key(0)
        @JvmField val FIELD_CUSTOM_SPANS = key(17)
        @JvmField val FIELD_TEXT_ALIGNMENT = key(1)
        @JvmField val FIELD_MULTI_ROW_ALIGNMENT = key(2)
        @JvmField val FIELD_BITMAP_PARCELABLE = key(3)
        @JvmField val FIELD_BITMAP_BYTES = key(18)
        @JvmField val FIELD_LINE = key(4)
        @JvmField val FIELD_LINE_TYPE = key(5)
        @JvmField val FIELD_LINE_ANCHOR = key(6)
        @JvmField val FIELD_POSITION = key(7)
        @JvmField val FIELD_POSITION_ANCHOR = key(8)
        @JvmField val FIELD_TEXT_SIZE_TYPE = key(9)
        @JvmField val FIELD_TEXT_SIZE = key(10)
        @JvmField val FIELD_SIZE = key(11)
        @JvmField val FIELD_BITMAP_HEIGHT = key(12)
        @JvmField val FIELD_WINDOW_COLOR = key(13)
        @JvmField val FIELD_WINDOW_COLOR_SET = key(14)
        @JvmField val FIELD_VERTICAL_TYPE = key(15)
        @JvmField val FIELD_SHEAR_DEGREES = key(16)
        @JvmField val FIELD_Z_INDEX = key(19)
    }
}

class RubySpan(val text: String, val position: Int) {
    companion object {
        @JvmField val FIELD_TEXT = "0"
        @JvmField val FIELD_POSITION = "1"
    }
}

class TextEmphasisSpan(val markShape: Int, val markFill: Int, val position: Int) {
    companion object {
        @JvmField val FIELD_MARK_SHAPE = "0"
        @JvmField val FIELD_MARK_FILL = "1"
        @JvmField val FIELD_POSITION = "2"
    }
}

class CombineSpan

class AnnotationSpan(val value: String) {
    companion object {
        @JvmField val FIELD_VALUE = "0"
    }
}

object SpanBundleHelper {
    @JvmField val FIELD_START = "0"
    @JvmField val FIELD_END = "1"
    @JvmField val FIELD_FLAGS = "2"
    @JvmField val FIELD_TYPE = "3"
    @JvmField val FIELD_PARAMS = "4"

    /** One span of [text] as a bundle: its range and flags, its type code and its parameters. */
    @JvmStatic
    fun toBundle(text: Spanned, span: Any, type: Int, params: Bundle?): Bundle = Bundle().apply {
        putInt(FIELD_START, text.getSpanStart(span))
        putInt(FIELD_END, text.getSpanEnd(span))
        putInt(FIELD_FLAGS, text.getSpanFlags(span))
        putInt(FIELD_TYPE, type)
        if (params != null) putBundle(FIELD_PARAMS, params)
    }
}
