package app.vod2

import androidx.databinding.ObservableBoolean

typealias GroupItem = ChannelGroup

/** A row of the group list: the group with its channels and whether it is the selected row. */
class ChannelGroup(@JvmField val group: app.data.ChannelGroup, @JvmField val selected: ObservableBoolean = ObservableBoolean()) {
    @JvmField
    val clickEvent = selected
}
