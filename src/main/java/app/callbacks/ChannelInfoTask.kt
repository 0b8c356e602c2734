package app.callbacks

import app.data.Channel

/** The channel's programme guide for the day that starts at [day]. */
class ChannelInfoTask(private val viewModel: ChannelViewModel, private val channel: Channel, private val day: Long) : () -> Any? {
    override fun invoke(): Any? = viewModel.api.getEpg(channel, day)
}
