package app.iptv.api

import errors.ErrorType

class ApiResult<T> {
    var value: T? = null
    var errorCode: ErrorType? = null

    constructor(errorCode: ErrorType) {
        this.errorCode = errorCode
    }

    constructor(value: T?) {
        this.value = value
    }

    /**
     * Success means a non-null value. A null value counts as failure even when it comes from the
     * value constructor.
     */
    fun isSuccess() = value != null

    val data: T? get() = value
}
