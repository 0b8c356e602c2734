// Stands in for androidx.fragment.app.DialogFragment under the name R8 gave it where
// ProgressDialogFragment extends it, with the members read under their R8 names.
package app.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment

abstract class LoadServerTask : DialogFragment() {
    val currentDialog: Dialog? get() = dialog

    val args: Bundle? get() = arguments

    fun hostContext(): Context = requireContext()

    abstract fun onCreateDialog(): Dialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = onCreateDialog()
}
