package app.bus

import app.data.ChannelEpg
import com.google.android.gms.internal.measurement.j4_2

/**
 * Event carrying a ChannelEpg result; reaches SearchTvEvent or supertype subscribers.
 */
class SearchTvEvent(val searchResultTv: ChannelEpg) : j4_2()
