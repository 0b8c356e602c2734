/*
 * Handles a press on a suggestion button chosen by buttonIndex: 0, 1, or anything else treated as
 * 2. Outside search mode, it closes the dialog and returns the button's label via onResult. In
 * search mode, it opens the stored result at that index through addToHistory when results exist.
 * Otherwise it submits the label as a new query.
 */
package app.search

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.data.TitledItem
import app.ui3.SpeechBarBinding
import kotlin.jvm.internal.Ref

class SuggestionClickListener(
    val isSearchMode: Boolean,
    val resultsRef: Ref.ObjectRef<List<TitledItem>>,
    val dialog: AlertDialog,
    val onResult: (String) -> Unit,
    val context: Context,
    val editText: EditText,
    val binding: SpeechBarBinding,
    val buttonIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (buttonIndex) {
            0 -> {
                if (isSearchMode) {
                    // The !! needs the reference to hold a list, which createInputDialog ensures
                    // by starting it empty.
                    if (!resultsRef.element?.isEmpty()!!) {
                        SearchDialogs.addToHistory(dialog, resultsRef.element!![0])
                    } else {
                        // The clicked view must be a Button; its label, a suggestion or a
                        // formatted result, becomes the query.
                        val text = (view as Button).text.toString()
                        SearchDialogs.submitQuery(context, editText, binding, resultsRef, text)
                    }
                } else {
                    dialog.dismiss()
                    val text = (view as Button).text.toString()
                    onResult(text)
                }
            }
            1 -> {
                if (isSearchMode) {
                    // Same choice with the test inverted; opening index 1 needs at least two
                    // results.
                    if (resultsRef.element?.isEmpty()!!) {
                        val text = (view as Button).text.toString()
                        SearchDialogs.submitQuery(context, editText, binding, resultsRef, text)
                    } else {
                        SearchDialogs.addToHistory(dialog, resultsRef.element!![1])
                    }
                } else {
                    dialog.dismiss()
                    val text = (view as Button).text.toString()
                    onResult(text)
                }
            }
            else -> {
                if (isSearchMode) {
                    if (!resultsRef.element?.isEmpty()!!) {
                        // Opening index 2 needs at least three results, matching the three labels
                        // SearchResultCallback sets.
                        SearchDialogs.addToHistory(dialog, resultsRef.element!![2])
                    } else {
                        val text = (view as Button).text.toString()
                        SearchDialogs.submitQuery(context, editText, binding, resultsRef, text)
                    }
                } else {
                    dialog.dismiss()
                    val text = (view as Button).text.toString()
                    onResult(text)
                }
            }
        }
    }
}
