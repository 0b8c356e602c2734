/*
 * Connects a LoadViewModel to an ApiCallback. The background step delegates to the model's fetch.
 * The outcome is then written into the model's LiveData. The result or error is set before state,
 * so observers of state already find the matching value.
 */
package app.search

import app.data.CodedValue
import app.iptv.api.ApiCallback
import app.iptv.api.ApiException
import app.iptv.api.ApiResult
import org.json.JSONException
import app.state.LoadState
import java.io.IOException

class LoadCallback(val viewModel: LoadViewModel) : ApiCallback() {
    @Throws(IOException::class, InterruptedException::class, JSONException::class, ApiException::class)
    override fun doInBackground(): ApiResult<Any?> {
        return viewModel.fetch()
    }

    override fun onSuccess(result: Any) {
        viewModel.resultData.value = result
        viewModel.state.value = LoadState.COMPLETE
    }

    /**
     * The server error is published before the state flips to ERROR, for the same ordering reason
     * as onSuccess.
     */
    override fun onError(serverError: CodedValue) {
        viewModel.errorEvent.value = serverError
        viewModel.state.value = LoadState.ERROR
    }
}
