/*
 * Handles the Done, Search or Enter action of the dialog's text field. In search mode, a non-empty
 * query is searched inside the dialog. Otherwise the dialog closes and non-empty text goes to
 * onResult.
 */
package app.search

import android.app.AlertDialog
import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.data.TitledItem
import app.ui3.SpeechBarBinding
import kotlin.jvm.internal.Ref

class SearchEditorActionListener(
    val editText: EditText,
    val isSearch: Boolean,
    val binding: SpeechBarBinding,
    val dialog: AlertDialog,
    val onResult: (String) -> Unit,
    val context: Context,
    val resultsRef: Ref.ObjectRef<List<TitledItem>>
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        textView: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        val isActionSearch = actionId == EditorInfo.IME_ACTION_SEARCH
        val isActionDone = actionId == EditorInfo.IME_ACTION_DONE
        // Hardware Enter counts only on key-down, so the key-up of the same press does not submit
        // again.
        val isEnterKeyDown = event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER

        if (!isActionSearch && !isActionDone && !isEnterKeyDown) {
            return false
        }

        val query = editText.text.toString()
        if (isSearch && query.length > 0) {
            SearchDialogs.submitQuery(context, editText, binding, resultsRef, query)
            binding.getListener()?.set(isSearch)
        } else {
            dialog.dismiss()
            // Empty text closes the dialog without calling onResult, in either mode.
            if (query.length > 0) onResult(query)
        }
        // Any accepted action is reported as consumed, even when nothing was submitted.
        return true
    }
}
