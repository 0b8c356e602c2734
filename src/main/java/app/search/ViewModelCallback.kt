/*
 * Bridges one API call into BaseViewModel's LiveData. doInBackground asks the view model for its
 * request, and the result lands in errorState or dataState before loadState.
 */
package app.search

import app.data.CodedValue
import app.iptv.api.ApiCallback
import app.iptv.api.ApiResult
import app.state.LoadState

class ViewModelCallback(val viewModel: BaseViewModel) : ApiCallback() {
    override fun onError(serverError: CodedValue) {
        // The payload is set before loadState, so loadState observers can read it. setValue must
        // run on the main thread.
        viewModel.errorState.value = serverError
        viewModel.loadState.value = LoadState.ERROR
    }

    override fun onSuccess(data: Any) {
        viewModel.dataState.value = data
        viewModel.loadState.value = LoadState.COMPLETE
    }

    override fun doInBackground(): ApiResult<Any?> {
        return viewModel.createRequest()
    }
}
