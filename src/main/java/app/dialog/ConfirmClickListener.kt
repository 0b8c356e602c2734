package app.dialog

import android.app.Dialog
import android.view.View

/** Kind 0: a confirmation's OK closes the dialog and runs the action. */
class ConfirmClickListener(val kind: Int, val action: () -> Any?, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        action()
    }
}
