/*
 * Relays network changes to callback on the main thread by posting a NetworkChangeTask to a
 * main-looper Handler, with code 0 when a network becomes available and 1 when one is lost.
 */
package media.youtube

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

class ConnectivityCallback(@JvmField val callback: NetworkObserver) : ConnectivityManager.NetworkCallback() {
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    override fun onAvailable(network: Network) {
        val listener = NetworkChangeTask(callback, 0)
        handler.post(listener)
    }

    override fun onLost(network: Network) {
        val listener = NetworkChangeTask(callback, 1)
        handler.post(listener)
    }
}
