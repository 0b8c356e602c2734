package app.bus

import com.google.android.gms.internal.measurement.j4_2

/**
 * Event carrying a server string; delivered to ServerEvent or supertype subscribers.
 */
class ServerEvent(val server: String) : j4_2()
