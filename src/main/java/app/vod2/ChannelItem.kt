package app.vod2

import androidx.databinding.ObservableBoolean
import app.data.Channel

/** A row of the channel list: the channel and whether it is the selected row. */
class ChannelItem(@JvmField val channel: Channel, @JvmField val selected: ObservableBoolean = ObservableBoolean())
