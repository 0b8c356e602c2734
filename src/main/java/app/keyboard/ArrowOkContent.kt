/*
 * Supplies the content of a key whose only label is fixed text: "←" when mode is 0 and "OK" for
 * any other mode, drawn in textColor through LoadTariffTask.render. When shouldCompose returns
 * false, rendering is skipped and skipToEnd is called instead.
 */
package app.keyboard

import compose.state.AutoCompletePopup
import layout.ButtonScope
import ui.LoadTariffTask

class ArrowOkContent(val textColor: Long, val mode: Int) : (ButtonScope, AutoCompletePopup, Int) -> Unit {
    override fun invoke(scope: ButtonScope, composable: AutoCompletePopup, flags: Int) {
        when (mode) {
            0 -> {
                // The second argument is false only when bit 4 is set and bit 0 is clear. For
                // example, flags 16 gives 16 and 17 = 16, so false; flags 17 gives true.
                if (composable.shouldCompose(flags and 1, (flags and 17) != 16)) {
                    LoadTariffTask.render("←", null, 0L, textColor, 0L, 0L, 0, false, 0, 0, null, composable, 6)
                } else {
                    composable.skipToEnd()
                }
            }
            else -> {
                if (composable.shouldCompose(flags and 1, (flags and 17) != 16)) {
                    LoadTariffTask.render("OK", null, 0L, textColor, 0L, 0L, 0, false, 0, 0, null, composable, 6)
                } else {
                    composable.skipToEnd()
                }
            }
        }
    }
}
