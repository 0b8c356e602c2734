/*
 * Supplies a key's label content, picked by mode and read from localsHolder on each invocation.
 * Modes 0 and 1 compare the holder's value with baseLabel, taken as a list, to choose between two
 * fixed captions. Any other mode treats baseLabel as the letter itself and upper-cases it when the
 * holder is true.
 */
package app.keyboard

import compose.state.AutoCompletePopup
import compose.state.ValueHolder
import layout.ButtonScope
import ui.LoadTariffTask

class KeyLabelContent(val localsHolder: ValueHolder, val baseLabel: Any?, val labelColor: Long, val mode: Int) : (ButtonScope, AutoCompletePopup, Int) -> Unit {
    override fun invoke(scope: ButtonScope, composable: AutoCompletePopup, flags: Int) {
        // mode 0: language label, 1: space label, else: letter label
        when (mode) {
            0 -> {
                val labels = baseLabel as List<*>?
                if (composable.shouldCompose(flags and 1, (flags and 17) != 16)) {
                    // Equality uses the list's equals, so a distinct but equal list also gives
                    // "Ru". If both values are null they are equal, which also gives "Ru".
                    LoadTariffTask.render((if (localsHolder.value == labels) "Ru" else "En"), null, 0L, labelColor, 0L, 0L, 0, false, 0, 0, null, composable, 0)
                } else {
                    composable.skipToEnd()
                }
            }
            1 -> {
                val labels = baseLabel as List<*>?
                if (composable.shouldCompose(flags and 1, (flags and 17) != 16)) {
                    // This is the same test as mode 0, but the captions are the other way round.
                    // An equal value gives the English "Space" here, while mode 0 gives "Ru".
                    LoadTariffTask.render((if (localsHolder.value == labels) "Space" else "Пробел"), null, 0L, labelColor, 0L, 0L, 0, false, 0, 0, null, composable, 0)
                } else {
                    composable.skipToEnd()
                }
            }
            else -> {
                // In this mode baseLabel must be a non-null String, and localsHolder.value must be
                // a Boolean. Otherwise a cast throws.
                val text = baseLabel as String
                if (composable.shouldCompose(flags and 1, (flags and 17) != 16)) {
                    // For example, "q" with the holder set to true is shown as "Q".
                    val displayed = if (localsHolder.value as Boolean) text.uppercase() else text
                    LoadTariffTask.render(displayed, null, 0L, labelColor, 0L, 0L, 0, false, 0, 0, null, composable, 0)
                } else {
                    composable.skipToEnd()
                }
            }
        }
    }
}
