package app.iptv.api

import app.state.ErrorType

/** A call the server refused; [type] says why. */
class ApiException(val type: ErrorType, message: String? = null) : Exception(message ?: type.name)
