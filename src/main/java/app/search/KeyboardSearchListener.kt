/*
 * Handles DPAD_CENTER or ENTER on the search field. With text typed and no active search, it
 * submits the text. Otherwise it opens a fresh KeyboardSettingsDialog tagged "KEYBOARD" and bound
 * to searchValue. That dialog's callback, EditorActionCallback, submits later.
 */
package app.search

import androidx.fragment.app.FragmentManager
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.keyboard.KeyboardSettingsDialog
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class KeyboardSearchListener(
    val editText: EditText,
    val searchState: ObservableBoolean,
    val fragmentManager: FragmentManager,
    val searchValue: ObservableField<String>,
    val skipEditorAction: Boolean
) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only DPAD_CENTER (23) and ENTER (66) key-down events are handled
        if ((keyCode != KeyEvent.KEYCODE_DPAD_CENTER) && (keyCode != KeyEvent.KEYCODE_ENTER)) return false

        // Only key-down is consumed; key-up returns false so other handlers still see it.
        return if (event.action == KeyEvent.ACTION_DOWN) {
            // With text entered, the key runs the editor action instead of opening the keyboard dialog
            if (!editText.text.isNullOrEmpty() && !searchState.get()) {
                // Given the enclosing check, this reduces to !skipEditorAction. With text "abc",
                // searchState false and skipEditorAction true, the key is consumed without
                // submitting.
                val isStateNotReady = !searchState.get() &&
                    !editText.text.isNullOrEmpty() &&
                    !searchState.get() &&
                    !skipEditorAction

                if (!editText.text.isNullOrEmpty() && isStateNotReady) {
                    editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
                }
                return true
            }

            val actionCallback = EditorActionCallback(skipEditorAction, editText, 1)
            val existingDialog = fragmentManager.findFragmentByTag("KEYBOARD")

            // An older dialog under the same tag is removed first so only one is shown; allowing
            // state loss avoids an exception if state was already saved.
            if (existingDialog != null) {
                val transaction = fragmentManager.beginTransaction()
                transaction.remove(existingDialog)
                transaction.commitAllowingStateLoss()
            }

            val dialog = KeyboardSettingsDialog(searchValue, actionCallback)
            dialog.show(fragmentManager, "KEYBOARD")
            true
        } else false
    }
}
