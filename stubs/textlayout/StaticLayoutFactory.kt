// Stands in for compose-ui-text's StaticLayoutFactory and StaticLayoutParams (not served), with the
// parameters the PlatformFactory (StaticLayoutFactoryDefault) passes on to a StaticLayout.
package textlayout

import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils

class StaticLayoutParams(
    val text: CharSequence,
    val end: Int,
    val paint: TextPaint,
    val width: Int,
    val alignment: Layout.Alignment,
    val textDirection: TextDirectionHeuristic,
    val includePadding: Boolean,
    val ellipsize: TextUtils.TruncateAt?,
    val ellipsizedWidth: Int,
    val maxLines: Int,
)

interface StaticLayoutFactory {
    fun createStaticLayout(params: StaticLayoutParams): StaticLayout

    fun supportsLineBreaking(layout: StaticLayout): Boolean
}
