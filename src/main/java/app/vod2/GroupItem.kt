package app.vod2

import androidx.databinding.ObservableBoolean

/** A row of the group list: the group with its channels and whether it is the selected row. */
class GroupItem(@JvmField val group: app.data.ChannelGroup, @JvmField val selected: ObservableBoolean = ObservableBoolean())
