package actions

import app.ui3.ConfirmDialogBinding
import app.ui3.InfoBase

/** Puts the focus on a VOD dialog's main button once it is shown: 6 the confirmation's OK, 22 the info's play. */
class TaskRunnableHolder(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        val button = if (kind == 6) (target as ConfirmDialogBinding).okButton else (target as InfoBase).playButton
        // Focusable in touch mode first: requestFocus fails in touch mode on a view that is not.
        button.isFocusable = true
        button.isFocusableInTouchMode = true
        button.requestFocus()
    }
}
