/*
 * Fires the editor's DONE action when the keyboard dialog hands back a value, unless
 * skipEditorAction is set.
 */
package app.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText

class EditorActionCallback(
    val skipEditorAction: Boolean,
    val editText: EditText,
    val actionType: Int
) : (String) -> Unit {

    /**
     * The value is ignored, and every actionType takes the same path.
     */
    override fun invoke(value: String) {
        when (actionType) {
            0 -> {
                if (!skipEditorAction) {
                    editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
                }
            }
            else -> {
                if (!skipEditorAction) {
                    editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
                }
            }
        }
    }
}
