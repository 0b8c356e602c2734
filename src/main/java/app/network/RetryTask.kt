package app.network

/**
 * A delayed retry of the network check: kind 0 after a failed load, kind 1 once the connection
 * came up, kind 2 after Wi-Fi was reassociated.
 */
class RetryTask(private val viewModel: NetworkViewModel, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            viewModel.waitingForConnection = false
        }
        viewModel.load()
    }
}
