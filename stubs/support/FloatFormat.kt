// Stands in for compose-ui-util's Float.toStringAsFixed(1) (not served): a float with one decimal.
package support

import java.util.Locale

object FloatFormat {
    @JvmStatic
    fun format(value: Float): String = String.format(Locale.ROOT, "%.1f", value)
}
