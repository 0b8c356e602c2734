/*
 * Fetches a stream URL for a channel, start time and optional query through the view model's API,
 * then publishes either the URL to playUrl or the error on the view model.
 */
package app.callbacks

import app.data.Channel
import app.data.CodedValue
import app.iptv.api.ApiCallback
import app.iptv.api.ApiResult
import app.state.ErrorType
import app.state.LoadState

class ChannelSwitchTask(
    val viewModel: ChannelViewModel,
    val channel: Channel,
    val startTime: Long,
    val query: String?
) : ApiCallback() {

    override fun onSuccess(s: Any) {
        val url = s as String
        viewModel.playUrl.value = url
    }

    override fun onError(serverError: CodedValue) {
        // Only NO_MONEY sets the view model to ERROR and fires errorEvent; any other code goes to
        // requestError and leaves state as it was.
        if (serverError.code == ErrorType.NO_MONEY) {
            viewModel.errorEvent.value = serverError
            viewModel.state.value = LoadState.ERROR
        } else {
            viewModel.requestError.value = serverError
        }
    }

    override fun doInBackground(): ApiResult<Any?> {
        val api = viewModel.api
        return api.tv.getStreamUrl(channel, startTime, query)
    }

}
