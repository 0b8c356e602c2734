// Stand-in for the Crashlytics log task (not served): writes the line, stamped with the ms since
// start, to logcat.
package wc

import android.util.Log
import sc.c_2

class n_2(private val core: c_2.Core, private val time: Long, private val message: String, private val kind: Int) : Runnable {
    override fun run() {
        Log.i("IPTV", "$time $message")
    }
}
