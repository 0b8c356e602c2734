package app.iptv.api

import errors.ErrorType

class ApiResult {
    var value: Any? = null
    var errorCode: ErrorType? = null

    constructor(errorCode: ErrorType) {
        this.errorCode = errorCode
    }

    constructor(value: Any?) {
        this.value = value
    }

    /**
     * Success means a non-null value. A null value counts as failure even when it comes from the
     * value constructor.
     */
    val isSuccess get() = value != null
}
