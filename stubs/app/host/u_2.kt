// media3's ExoTimeoutException (not served) under its R8 name, pointed at ExoPlayer 2.19's, which is
// made from the operation that timed out: the one the message names.
package app.host

import com.google.android.exoplayer2.ExoTimeoutException

typealias u_2 = ExoTimeoutException

fun u_2(message: String): ExoTimeoutException = ExoTimeoutException(
    when {
        message.contains("release") -> ExoTimeoutException.TIMEOUT_OPERATION_RELEASE
        message.contains("foreground") -> ExoTimeoutException.TIMEOUT_OPERATION_SET_FOREGROUND_MODE
        message.contains("surface") -> ExoTimeoutException.TIMEOUT_OPERATION_DETACH_SURFACE
        else -> ExoTimeoutException.TIMEOUT_OPERATION_UNDEFINED
    },
)
