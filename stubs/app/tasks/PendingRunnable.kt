// Stands in for an R8-merged Runnable class of media3 (not served): kind 16 is NetworkTypeObserver's
// start, which registers for connectivity changes and hands each network type to the observer's
// publish(Int). The observer is the project's NetworkTypeObserver copy, named here only
// through that method, as it is not always in the build.
package app.tasks

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

class PendingRunnable(val kind: Int, val observer: Any, val context: Context) : Runnable {
    override fun run() {
        @Suppress("DEPRECATION")
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                observer.javaClass.getMethod("publish", Int::class.javaPrimitiveType).invoke(observer, networkType(context))
            }
        }, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /** media3's network types: 0 unknown, 1 offline, 2 Wi-Fi, 4 cellular (unknown generation), 7 Ethernet, 8 other. */
    @Suppress("DEPRECATION")
    private fun networkType(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return 0
        val info = manager.activeNetworkInfo ?: return 1
        if (!info.isConnected) return 1
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> 2
            ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_DUN, ConnectivityManager.TYPE_MOBILE_HIPRI -> 4
            ConnectivityManager.TYPE_ETHERNET -> 7
            else -> 8
        }
    }
}
