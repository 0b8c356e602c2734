/*
 * Receives search results. It hides the progress dialog and stores the list in the shared
 * reference the buttons read. It then labels up to three buttons with formatQuery of the first
 * three items.
 */
package app.search

import android.app.AlertDialog
import app.data.TitledItem
import app.ui3.SpeechBarBinding
import kotlin.jvm.internal.Ref

class SearchResultCallback(
    val dialog: AlertDialog,
    val resultsRef: Ref.ObjectRef<List<TitledItem>>,
    val binding: SpeechBarBinding
) : Function1<List<TitledItem>, Unit> {

    override fun invoke(results: List<TitledItem>) {
        dialog.hide()
        resultsRef.element = results
        // With no results, labels stay cleared and presses submit again instead of opening an
        // item.
        if (results.isEmpty()) return

        binding.setPlaceholder(
            SearchDialogs.formatQuery(results[0])
        )
        if (results.size > 1) {
            binding.setPrimaryText(
                SearchDialogs.formatQuery(results[1])
            )
        }
        if (results.size > 2) {
            binding.setSecondaryText(
                SearchDialogs.formatQuery(results[2])
            )
        }
    }
}
