package app.callbacks

import app.iptv.api.ApiCallback
import app.iptv.api.ApiResult
import app.iptv.api.IptvClient
import app.state.LoadState
import app.data.CodedValue
import app.compat.ReflectionCompat

class ServerSetTask(
    val viewModel: ChannelViewModel,
    val serverId: Int
) : ApiCallback() {

    override fun onSuccess(o: Any) {
        o as Boolean
        viewModel.state.value = LoadState.COMPLETE
        viewModel.load()
    }

    override fun onError(e: CodedValue) {
        viewModel.state.value = LoadState.ERROR
        viewModel.errorEvent.value = e
    }

    override fun doInBackground(): ApiResult {
        viewModel.api as IptvClient
        ReflectionCompat.log(true, "setServer", serverId)
        throw NotImplementedError()
    }

}
