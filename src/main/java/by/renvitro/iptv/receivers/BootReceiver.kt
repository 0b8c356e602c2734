/*
 * Launches StartActivity in a new task when this receiver fires, unless StartActivity.started
 * shows it was already created in this process.
 */
package by.renvitro.iptv.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import by.renvitro.iptv.ui.StartActivity

import app.compat.ReflectionCompat

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        ReflectionCompat.log(false, "BootReceiver")
        if (!StartActivity.started) {
            val startIntent = Intent(context, StartActivity::class.java)
            // A receiver context has no task, so the activity needs FLAG_ACTIVITY_NEW_TASK.
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(startIntent)
        }
    }
}
