/*
 * Holds either a value or an ErrorType, and each constructor sets one and nulls the other. A null
 * value therefore makes isSuccess false.
 */
package app.iptv.api

import app.state.ErrorType

class ApiResult<out T> {
    val value: T?
    val errorCode: ErrorType?

    constructor(errorCode: ErrorType) {
        this.errorCode = errorCode
        value = null
    }

    constructor(value: T?) {
        this.value = value
        errorCode = null
    }

    fun isSuccess() = value != null

    val data: T? get() = value
}
