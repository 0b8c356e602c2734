/*
 * Bus event carrying one VodItem search result to subscribers of this type.
 */
package app.bus

import app.data.VodItem as VodIds

class SearchVodEvent(val searchResultVod: VodIds) : BusEvent()
