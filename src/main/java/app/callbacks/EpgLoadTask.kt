package app.callbacks

import app.compat.ReflectionCompat
import app.data.Channel
import app.data.CodedValue
import app.data.Epg
import app.state.ErrorType
import app.iptv.api.ApiCallback
import app.iptv.api.ApiResult
import java.util.concurrent.TimeUnit

class EpgLoadTask(
    val viewModel: ChannelViewModel,
    val channel: Channel,
    val targetDate: Long
) : ApiCallback() {

    override fun doInBackground(): ApiResult<Epg> {
        val api = viewModel.api
        // Fails fast when the settings are not initialized yet
        api.settings
        ReflectionCompat.logMessages(true, "getEpgSingle", channel, targetDate, 0)

        // The window starts six hours before targetDate, so 18:00 asks from 12:00.
        val epgResponse = api.getEpg(channel, targetDate - TimeUnit.HOURS.toMillis(6))
        if (!epgResponse.isSuccess()) {
            // A missing error code is reported as NETWORK_ERROR.
            return ApiResult(epgResponse.errorCode ?: ErrorType.NETWORK_ERROR)
        }

        val programs = epgResponse.value!!
        // Throws if no program spans targetDate; one starting at targetDate matches, one ending there does not.
        return ApiResult(programs.first {
            it.start <= targetDate && it.end > targetDate
        })
    }

    override fun onError(s: CodedValue) {
        viewModel.pageState.value = null
    }

    override fun onSuccess(epg: Any) {
        viewModel.pageState.value = epg
    }
}
