/*
 * Asks the server to switch to the given tariff id and stores the id in the API settings once the
 * reply parses as JSON. On success it marks the view model complete and launches StartActivity
 * from the application context; on failure it sets ERROR and publishes the error.
 */
package app.callbacks

import android.app.Application
import android.content.Context
import android.content.Intent
import app.iptv.api.ApiCallback
import app.iptv.api.ApiResult
import app.iptv.api.HttpClient
import app.state.ErrorType
import app.state.LoadState
import app.data.CodedValue
import app.compat.ReflectionCompat
import by.renvitro.iptv.ui.StartActivity
import org.json.JSONObject

class TariffSetTask(
    val viewModel: ChannelViewModel,
    val tariffId: Int
) : ApiCallback() {

    override fun onSuccess(o: Any) {
        o as Boolean
        viewModel.state.value = LoadState.COMPLETE
        val context: Context = viewModel.getApplication<Application>()
        val intent = Intent(context, StartActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on an application
        // context rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun onError(e: CodedValue) {
        viewModel.state.value = LoadState.ERROR
        viewModel.errorEvent.value = e
    }

    override fun doInBackground(): ApiResult<Any?> {
        val api = viewModel.api
        ReflectionCompat.log(true, "setTariff $tariffId")
        try {
            val response = HttpClient.get(
                api.baseUrl + "/" + api.login + "/" + api.password + "/list.srv?set_tariff_id=" + tariffId
            )
            // only checks that the server answered with valid JSON
            JSONObject(response)
            // This is set only after the reply parsed, so any failure keeps the previous tariff
            // id.
            api.settings.tariffId = tariffId
            return ApiResult(true)
        } catch (e: Throwable) {
            ReflectionCompat.log(true, e)
            return ApiResult(ErrorType.NETWORK_ERROR)
        }
    }

}
