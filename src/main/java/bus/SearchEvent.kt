package bus

import com.google.android.gms.internal.measurement.j4_2

/**
 * Asks to open the search.
 */
object SearchEvent : j4_2()
