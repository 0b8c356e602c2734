package by.renvitro.iptv.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PowerOffReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Set when the box powers off. From then on StartActivity builds no screen and the network
         * check loads nothing.
         */
        @JvmField
        var poweredOff = false
    }

    override fun onReceive(context: Context, intent: Intent) {
        poweredOff = true
    }
}
