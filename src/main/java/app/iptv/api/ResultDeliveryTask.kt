/*
 * Runnable that hands an ApiResult to an ApiCallback, either as a success value or as an error.
 */
package app.iptv.api

import app.data.CodedValue
import app.state.ErrorType

class ResultDeliveryTask: Runnable {
    private val kind: Int
    private val callback: ApiCallback
    private val result: ApiResult<Any?>

    /**
     * Argument order picks the mode: callback first means success delivery (kind 0), and result
     * first means error delivery (kind 1).
     */
    constructor(callback: ApiCallback, result: ApiResult<Any?>) {
        kind = 0
        this.callback = callback
        this.result = result
    }

    constructor(result: ApiResult<Any?>, callback: ApiCallback) {
        kind = 1
        this.result = result
        this.callback = callback
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Requires a non-null value, so a success task built from an error result throws
                // here.
                val v = result.value!!
                callback.onSuccess(v)
            }

            else -> if (result.errorCode == ErrorType.NETWORK_ERROR) {
                callback.onError(CodedValue(ErrorType.NETWORK_ERROR, null))
            } else {
                // Requires a non-null errorCode; both branches wrap the code with null as the
                // second argument.
                callback.onError(CodedValue(result.errorCode!!, null))
            }
        }
    }
}
