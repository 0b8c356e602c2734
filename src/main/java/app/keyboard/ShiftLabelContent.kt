/*
 * Draws the shift key caption in textColor: "Aa" when shiftLockState holds true and "aA" when it
 * holds false. The held value must be a Boolean, or the cast throws.
 */
package app.keyboard

import compose.state.AutoCompletePopup
import compose.state.ValueHolder
import layout.ButtonScope
import ui.LoadTariffTask

class ShiftLabelContent(val shiftLockState: ValueHolder, val textColor: Long) : (ButtonScope, AutoCompletePopup, Int) -> Unit {
    override fun invoke(scope: ButtonScope, composable: AutoCompletePopup, flags: Int) {
        // This uses the same flags test as the other key contents.
        if (composable.shouldCompose(flags and 1, (flags and 17) != 16)) {
            LoadTariffTask.render((if (shiftLockState.value as Boolean) "Aa" else "aA"), null, 0L, textColor, 0L, 0L, 0, false, 0, 0, null, composable, 0)
        } else {
            composable.skipToEnd()
        }
    }
}
