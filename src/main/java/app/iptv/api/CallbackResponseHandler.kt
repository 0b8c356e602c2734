package app.iptv.api

import app.data.CodedValue

internal class CallbackResponseHandler(
    private val mFunction: () -> Any,
    private val mOnSuccess: (Any) -> Unit,
    private val mOnError: (CodedValue) -> Unit
) : ApiCallback() {
    override fun createResult(): ApiResult {
        // The supplier must return an ApiResult. Any other type throws ClassCastException.
        return mFunction() as ApiResult
    }

    override fun onError(error: CodedValue) {
        mOnError(error)
    }

    override fun onSuccess(v: Any){
        mOnSuccess(v)
    }
}
