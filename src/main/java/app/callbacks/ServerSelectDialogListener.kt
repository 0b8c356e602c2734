package app.callbacks

import android.content.DialogInterface
import app.data.NamedId
import app.iptv.api.ApiCallback
import app.state.LoadState
import by.renvitro.iptv.ui.main.MainActivity

/**
 * Handles a tap in the server or tariff choice dialog. Action 0 sends a server change and any
 * other action sends a tariff change. Each branch sets the view model's state to LOADING before
 * running its task, then closes the dialog. The tariff branch also sets the activity's isActive to
 * false and tariffChanging to true before the task starts.
 */
class ServerSelectDialogListener(private val activity: MainActivity, private val items: List<NamedId>, private val action: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                val viewModel = activity.viewModel
                // The tapped index is used on the same list the dialog labels were built from, so
                // position matches item.
                val itemId = items[which].id
                viewModel.state.value = LoadState.LOADING
                ApiCallback.execute(
                    ServerSetTask(viewModel, itemId)
                )
                dialog.dismiss()
            }

            else -> {
                activity.isActive = false
                activity.tariffChanging = true
                val viewModel = activity.viewModel
                val itemId = items[which].id
                viewModel.state.value = LoadState.LOADING
                ApiCallback.execute(
                    TariffSetTask(viewModel, itemId)
                )
                dialog.dismiss()
            }
        }
    }
}
