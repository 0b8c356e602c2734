package app.bus

import com.google.android.gms.internal.measurement.j4_2

/**
 * Sent when the update check finds no file to install.
 */
object NoFilesEvent : j4_2()
