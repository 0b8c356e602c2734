/*
 * Adapts three lambdas to ApiCallback. The supplier's result, which must be an ApiResult, becomes
 * the background result, and success or error is forwarded to the matching lambda.
 */
package app.iptv.api

import app.data.CodedValue

class CallbackResponseHandler(
    private val mFunction: () -> Any?,
    private val mOnSuccess: (Any) -> Any?,
    private val mOnError: (CodedValue) -> Any?
) : ApiCallback() {
    override fun doInBackground(): ApiResult<Any?> {
        return mFunction() as ApiResult<Any?>
    }

    override fun onError(error: CodedValue) {
        mOnError(error)
    }

    override fun onSuccess(v: Any){
        mOnSuccess(v)
    }
}
