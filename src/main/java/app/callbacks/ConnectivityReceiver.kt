/*
 * Reacts to broadcasts for a MainActivity, with the constructor's kind choosing the behaviour. For
 * kind 0 it reads the no-connectivity flag and the network info extra, and changes
 * activity.isNetworkUp only on a real change. On loss it shows the awaiting-connection text and
 * stops playback. On recovery it hides that text, resumes playback unless the pause view is
 * showing, and sends handler message 5.
 */
package app.callbacks

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import by.renvitro.iptv.ui.main.MainActivity
import com.stick.plugin.R
import logging.DebugLog

class ConnectivityReceiver(
    val activity: MainActivity,
    val kind: Int,
) : BroadcastReceiver() {
    /**
     * Kind 0 tracks connectivity; any other kind only sets screenWentOff.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                val handler = activity.handler
                DebugLog.log(false, "MainActivity", "networkBroadcastReceiver", intent)
                val isDown = intent.getBooleanExtra(
                    ConnectivityManager.EXTRA_NO_CONNECTIVITY,
                    false,
                )
                // isNetworkUp holds the last seen state here: true once connected, false once
                // lost. Each branch acts only on a change, so repeated broadcasts do nothing.
                if (isDown) {
                    DebugLog.log(false, "no connection!!", activity.isNetworkUp)
                    if (activity.isNetworkUp) {
                        activity.isNetworkUp = false
                        val b = activity.binding
                        b.info.setText(R.string.awaitConnection)
                        b.info.visibility = View.VISIBLE
                        activity.player.playWhenReady = false
                    }
                } else {
                    // Without the no-connectivity flag, the network info extra decides what
                    // happened.
                    val info = intent.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO)
                    if (info != null && info.isConnected) {
                        DebugLog.log(false, "active connection!", activity.isNetworkUp)
                        if (!activity.isNetworkUp) {
                            activity.isNetworkUp = true
                            val b = activity.binding
                            b.info.visibility = View.GONE
                            // Playback resumes only while the pause view is hidden, so a reconnect
                            // does not undo a visible pause.
                            if (b.pause.visibility != View.VISIBLE) {
                                activity.player.playWhenReady = true
                            }
                            // Message 5 is sent only on the down-to-up transition, never on
                            // repeated connected broadcasts.
                            handler.sendEmptyMessage(5)
                        }
                    } else {
                        // A missing info extra, or one that is not connected, is handled like the
                        // explicit no-connectivity case.
                        DebugLog.log(false, "no connection!!", activity.isNetworkUp)
                        if (activity.isNetworkUp) {
                            activity.isNetworkUp = false
                            val b = activity.binding
                            b.info.setText(R.string.awaitConnection)
                            b.info.visibility = View.VISIBLE
                            activity.player.playWhenReady = false
                        }
                    }
                }
                // Whenever isNetworkUp ends up false, queued message 8 is dropped.
                if (!activity.isNetworkUp) {
                    handler.removeMessages(8)
                }
            }
            else -> {
                DebugLog.log(false, "screenOfReceiver")
                activity.screenWentOff = true
            }
        }
    }
}
