/*
 * Handles PackageInstaller status broadcasts. A pending user action starts the confirmation intent
 * carried in the broadcast. Success and every other status are only logged, with the status
 * message for the others.
 */
package by.renvitro.iptv.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller

import app.compat.ReflectionCompat

class InstallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -1)
        when (status) {
            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                try {
                    @Suppress("DEPRECATION")
                    val dialogIntent = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                    // Launched from a receiver context, so it needs FLAG_ACTIVITY_NEW_TASK. Any
                    // failure here, including an absent intent extra, is caught and logged so the
                    // receiver does not crash.
                    context.startActivity(dialogIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (ex: Throwable) {
                    ReflectionCompat.log(false, ex)
                }
            }

            PackageInstaller.STATUS_SUCCESS -> {
                ReflectionCompat.log(false, "AppInstaller", "success")
            }

            else -> {
                ReflectionCompat.log(false, "AppInstaller", "received $status and ${intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)}")
            }
        }
    }
}
