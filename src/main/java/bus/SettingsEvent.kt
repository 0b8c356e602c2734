package bus

import com.google.android.gms.internal.measurement.j4_2

/**
 * Asks to open the settings.
 */
object SettingsEvent : j4_2()
