package bus

import com.google.android.gms.internal.measurement.j4_2

/**
 * Asks to change the screen.
 */
object ScreenEvent : j4_2()
