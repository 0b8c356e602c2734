/*
 * Shows a progress dialog that can't be cancelled, inflated from a layout, with an optional
 * message from the "message" argument.
 */
package app.ui2

import android.app.AlertDialog
import android.app.Dialog
import android.os.BaseBundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.LoadServerTask
import com.stick.plugin.R

class ProgressDialogFragment : LoadServerTask() {
    override fun onStart() {
        super.onStart()
        // The dialog may still be null here, so each call is guarded; together they block both
        // back-press and outside-touch dismissal.
        val cancelVar = currentDialog
        if (cancelVar != null) {
            cancelVar.setCancelable(false)
        }
        val cancelVar2 = currentDialog
        if (cancelVar2 != null) {
            cancelVar2.setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateDialog(): Dialog {
        val builder = AlertDialog.Builder(hostContext(), R.style.ProgressDialog)
        val view = LayoutInflater.from(
            hostContext()
        ).inflate(R.layout.view_progress, null as ViewGroup?, false)
        // The !! throws if the inflated layout lacks the progressMessage view.
        val progressMessage = view.findViewById<TextView>(R.id.progressMessage)!!
        val bundle: BaseBundle? = args
        var message = bundle?.getString("message")
        // Without a message argument the text view is hidden rather than left empty.
        if (message != null) {
            progressMessage.setText(message)
        } else {
            progressMessage.setVisibility(View.GONE)
        }
        builder.setView(view)
        val create = builder.create()
        return create
    }
}
