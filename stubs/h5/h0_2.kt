// Stand-in for the Crashlytics logException task (not served): writes the non-fatal to logcat.
package h5

import android.util.Log
import sc.c_2

class h0_2(private val core: c_2.Core, private val error: Throwable) : Runnable {
    override fun run() {
        Log.w("IPTV", "non-fatal", error)
    }
}
