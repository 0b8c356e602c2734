/*
 * Invoked with a result, it closes the dialog and then either shows info for a loaded Movie or
 * shows an error dialog for a CodedValue. The two constructors differ only in argument order.
 */
package app.vod

import android.app.AlertDialog
import android.content.Context
import app.data.CodedValue
import app.search.UiUtils
import by.renvitro.iptv.beans.Movie

// kind 0 handles a loaded movie, kind 1 handles an error
internal class DismissingCallback private constructor(
    private val kind: Int,
    private val dialog: AlertDialog,
    private val vodFragment: VodFragment
) : (Any?) -> Unit {

    constructor(dialog: AlertDialog, vodFragment: VodFragment) : this(0, dialog, vodFragment)

    constructor(vodFragment: VodFragment, dialog: AlertDialog) : this(1, dialog, vodFragment)

    override fun invoke(obj: Any?) {
        if (kind == 0) {
            val movie = obj as Movie
            dialog.dismiss()
            vodFragment.showVideoInfo(movie)
        } else {
            val error = obj as CodedValue
            val requireContext: Context? = vodFragment.getContext()
            // With no context the fragment is detached, so the dialog is left open and no error is
            // shown.
            if (requireContext != null) {
                dialog.dismiss()
                UiUtils.showErrorDialog(requireContext, error)
            }
        }
    }
}
