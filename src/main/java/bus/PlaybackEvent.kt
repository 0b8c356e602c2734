package bus

import com.google.android.gms.internal.measurement.j4_2

/**
 * Asks to start the player.
 */
object PlaybackEvent : j4_2()
