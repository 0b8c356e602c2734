// Stands in for appcompat's TooltipCompat.Api26Impl (TooltipApi26) and its private TooltipCompatHandler
// (TooltipHandler), used by CompatUtils.setTooltipText. From API 26 on the platform shows the tooltip;
// below it this handler only keeps the anchor and text, and shows no popup.
package tooltip

import android.view.View

object TooltipApi26 {
    @JvmStatic
    fun setTooltipText(view: View, text: CharSequence?) {
        view.tooltipText = text
    }
}

class TooltipHandler(@JvmField val anchor: View, @JvmField val text: CharSequence) {
    init {
        activeHandler = this
    }

    fun hide() {
        if (activeHandler === this) activeHandler = null
    }

    companion object {
        @JvmField
        var pendingHandler: TooltipHandler? = null

        @JvmField
        var activeHandler: TooltipHandler? = null

        @JvmStatic
        fun setPendingHandler(handler: TooltipHandler?) {
            pendingHandler = handler
        }
    }
}
