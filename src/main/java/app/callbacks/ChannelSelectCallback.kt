/*
 * Applies a channel selection once a token check passes: the callback receives a string and acts
 * only when it equals the current session token. When the channel number changes, it first saves
 * the previous channel and position. It then stores the new channel and click time, forwards them
 * with the token to the view model, and calls selectChannel(false) when resetPlayer is set.
 */
package app.callbacks

import app.data.Channel
import by.renvitro.iptv.ui.main.MainActivity

class ChannelSelectCallback(
    @JvmField val activity: MainActivity,
    @JvmField val channel: Channel,
    @JvmField val clickTime: Long,
    @JvmField val resetPlayer: Boolean
) : (String?) -> Unit {

    override fun invoke(s: String?) {
        if (activity.apiService.getSession().token == s) {
            val currentChannel = activity.currentChannel
            val currentNumber = currentChannel?.number

            // Picking the same number again keeps lastChannel and lastPosition, so a repeated
            // selection doesn't overwrite the saved return point.
            if (currentNumber != channel.number) {
                activity.lastChannel = activity.currentChannel
                val archiveStart = activity.archiveStart

                // The saved position is 0 when archiveStart is not positive.
                activity.lastPosition = if (archiveStart > 0L) activity.getCurrentPosition() else 0L
            }
            activity.currentChannel = channel
            activity.archiveStart = clickTime
            val viewModel = activity.viewModel

            viewModel.selectChannel(channel, clickTime, s)
            activity.parentalCode = s
            if (resetPlayer) {
                activity.selectChannel(false)
            }
        }
    }
}
