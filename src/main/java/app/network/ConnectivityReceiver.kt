package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.state.LoadState

/**
 * Watches connectivity for the network check: a connection that comes back after the check
 * failed starts it again at once.
 */
class ConnectivityReceiver(private val viewModel: NetworkViewModel) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val connected = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
        NetworkViewModel.logMessage("connectivity $connected")
        if (connected && viewModel.state.value == LoadState.ERROR) {
            viewModel.retryCount = 0
            viewModel.load()
        }
    }
}
