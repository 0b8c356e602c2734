/*
 * Bus event carrying one ChannelEpg search result to subscribers of this type.
 */
package app.bus

import app.data.ChannelEpg

class SearchTvEvent(val searchResultTv: ChannelEpg) : BusEvent()
