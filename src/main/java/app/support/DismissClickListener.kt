package app.support

import android.app.Dialog
import android.view.View

/** Kind 3: a dialog's cancel button closes it. */
class DismissClickListener(val kind: Int, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) = dialog.dismiss()
}
