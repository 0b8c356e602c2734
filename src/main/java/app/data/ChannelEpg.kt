/*
 * Pairs a channel with one EPG entry, titled by that entry's title.
 */
package app.data

class ChannelEpg(val channel: Channel, val epg: Epg): TitledItem(epg.title)
