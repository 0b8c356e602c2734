package app.keyboard

import androidx.lifecycle.DeferredTask
import compose.state.ActionDispatcher
import compose.state.Composer
import compose.state.MultiTaskFunction
import compose.state.SlotMarkers
import compose.state.b1_2
import focus.FocusTarget
import layout.Column
import layout.Row
import ui.Button
import androidx.databinding.ObservableBoolean

/**
 * The keyboard: rows of keys in the English or the Russian layout, then the language, shift, space,
 * backspace and OK keys. A key adds its character (upper case while shift is on) to the dialog's text;
 * OK closes the dialog and hands the text on. Moving left from the first key of a row leads to its last
 * key, and right from the last to the first.
 */
class DialogContent(val dialog: KeyboardSettingsDialog, val kind: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val english = dialog.englishLayoutLazy.value as ObservableBoolean
        val layout = remembered(composer) { b1_2(if (english.get()) ENGLISH else RUSSIAN) }
        val shift = remembered(composer) { b1_2(false) }
        val text = dialog.text
        Column(composer) { _, _ ->
            @Suppress("UNCHECKED_CAST")
            for (keys in layout.value as List<String>) {
                val first = FocusTarget()
                val last = FocusTarget()
                Row(composer) { _, _, _ ->
                    keys.forEachIndexed { index, key ->
                        val typed = if (shift.value as Boolean) key.uppercase() else key.toString()
                        Button(
                            MultiTaskFunction(2, text, typed), 1f,
                            if (index == 0) first else if (index == keys.lastIndex) last else null,
                            if (index == 0) FocusOrderSetter(last, 0) else if (index == keys.lastIndex) FocusOrderSetter(first, 2) else null,
                            composer, KeyLabelContent(shift, key.toString(), KEY_TEXT, 2),
                        )
                    }
                }
            }
            Row(composer) { _, _, _ ->
                Button({
                    val toEnglish = layout.value != ENGLISH
                    layout.value = if (toEnglish) ENGLISH else RUSSIAN
                    english.set(toEnglish)
                }, 1f, null, null, composer, KeyLabelContent(layout, ENGLISH, KEY_TEXT, 0))
                Button(DeferredTask(7, shift), 1f, null, null, composer, ShiftLabelContent(shift, KEY_TEXT))
                Button(MultiTaskFunction(2, text, " "), 4f, null, null, composer, KeyLabelContent(layout, ENGLISH, KEY_TEXT, 1))
                Button({ text.set(text.get().orEmpty().dropLast(1)) }, 1f, null, null, composer, ArrowOkContent(KEY_TEXT, 0))
                Button(MultiTaskFunction(1, ActionDispatcher(2, dialog), text), 2f, null, null, composer, ArrowOkContent(KEY_TEXT, 1))
            }
        }
    }

    /** The value kept in the composer's next slot, [initial] on the first pass. */
    private fun remembered(composer: Composer, initial: () -> b1_2): b1_2 {
        val value = composer.readSlot()
        if (value !== SlotMarkers.EMPTY) return value as b1_2
        return initial().also { composer.writeSlot(it) }
    }

    companion object {
        /** Compose's Color.Black, the ARGB in the upper 32 bits. */
        const val KEY_TEXT = 0xFF000000L shl 32

        val ENGLISH = listOf("1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm")

        val RUSSIAN = listOf("1234567890", "йцукенгшщзхъ", "фывапролджэ", "ячсмитьбюё")
    }
}
