/*
 * Makes the main activity's fragment container visible again when a dialog is cancelled; action 0
 * and every other action value lead to the same result.
 */
package app.callbacks

import android.content.DialogInterface
import android.view.View
import by.renvitro.iptv.ui.main.MainActivity

class DialogCancelListener(
    val activity: MainActivity, val action: Int
) : DialogInterface.OnCancelListener {

    override fun onCancel(di: DialogInterface) {
        when(action) {
            0 -> {
                activity.binding.fragmentContainer.visibility = View.VISIBLE
            }
            else -> {
                activity.binding.fragmentContainer.visibility = View.VISIBLE
            }
        }
    }

}
