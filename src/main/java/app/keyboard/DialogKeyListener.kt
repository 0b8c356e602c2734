package app.keyboard

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Keys of a remote or a keyboard while the keyboard dialog has the focus: DEL removes the last character
 * of the dialog's text and a key that gives a character adds it. Other keys go on to the dialog.
 */
class DialogKeyListener(val keyboard: KeyboardSettingsDialog) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false
        val text = keyboard.text
        val char = event.unicodeChar
        when {
            keyCode == KeyEvent.KEYCODE_DEL -> text.set(text.get().orEmpty().dropLast(1))
            char != 0 && !Character.isISOControl(char) -> text.set(text.get().orEmpty() + char.toChar())
            else -> return false
        }
        return true
    }
}
