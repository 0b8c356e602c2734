package app.bus

import app.data.VodItem as VodIds
import com.google.android.gms.internal.measurement.j4_2

/**
 * Event carrying a VodIds result; reaches SearchVodEvent or supertype subscribers.
 */
class SearchVodEvent(val searchResultVod: VodIds) : j4_2()
