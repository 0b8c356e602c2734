package app.bus

import app.data.Channel
import app.data.Epg

/**
 * Asks to play a channel; without programmes it is played as radio.
 */
class ChannelEvent(val channel: Channel, val programmes: List<Epg>?, val date: Long) : BusEvent()
