/*
 * Hands focusOrder to the given FocusSettings: modes 0 and 1 call bindPrimary, while mode 2 and
 * any other value call bindSecondary.
 */
package app.keyboard

import focus.FocusSettings
import focus.FocusTarget

class FocusOrderSetter(val focusOrder: FocusTarget, val mode: Int) : (FocusSettings) -> Unit {
    override fun invoke(properties: FocusSettings) {
        when (mode) {
            0 -> properties.bindPrimary(focusOrder)
            1 -> properties.bindPrimary(focusOrder)
            2 -> properties.bindSecondary(focusOrder)
            else -> properties.bindSecondary(focusOrder)
        }
    }
}
