/*
 * Asks the server to switch to the given server id and stores the id in the API settings once the
 * reply parses as JSON. On success it marks the view model complete and reloads it; on failure it
 * sets ERROR and publishes the error.
 */
package app.callbacks

import app.iptv.api.ApiCallback
import app.iptv.api.ApiResult
import app.iptv.api.HttpClient
import app.state.ErrorType
import app.state.LoadState
import app.data.CodedValue
import app.compat.ReflectionCompat
import org.json.JSONObject

class ServerSetTask(
    val viewModel: ChannelViewModel,
    val serverId: Int
) : ApiCallback() {

    override fun onSuccess(o: Any) {
        // The cast only checks the type; the Boolean value is not read.
        o as Boolean
        viewModel.state.value = LoadState.COMPLETE
        viewModel.load()
    }

    override fun onError(e: CodedValue) {
        viewModel.state.value = LoadState.ERROR
        viewModel.errorEvent.value = e
    }

    override fun doInBackground(): ApiResult<Any?> {
        val api = viewModel.api
        ReflectionCompat.log(true, "setServer", serverId)
        try {
            // only checks that the server answered with valid JSON
            JSONObject(HttpClient.get(api.baseUrl + "/" + api.login + "/" + api.password + "/list.srv?set_server_id=" + serverId))
            // This is reached only after the reply parsed, so a failed request leaves the previous
            // id in the settings.
            api.settings.serverId = serverId
            return ApiResult(true)
        } catch (e: Throwable) {
            ReflectionCompat.log(true, e)
            return ApiResult(ErrorType.NETWORK_ERROR)
        }
    }

}
