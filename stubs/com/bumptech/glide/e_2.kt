// Stands in for datatransport-runtime's Logging (not served), under the name R8 gave it: tagged logging.
package com.bumptech.glide

import android.util.Log

object e_2 {
    /** The log tag of a datatransport component. */
    @JvmStatic
    fun x(tag: String): String = "TRuntime.$tag"

    /** Logs an error. */
    @JvmStatic
    fun t(tag: String, message: String, error: Throwable?) {
        val logTag = x(tag)
        if (Log.isLoggable(logTag, Log.ERROR)) Log.e(logTag, message, error)
    }

    /** Logs a formatted debug message with one argument. */
    @JvmStatic
    fun o(arg: Any?, tag: String, format: String) {
        val logTag = x(tag)
        if (Log.isLoggable(logTag, Log.DEBUG)) Log.d(logTag, String.format(format, arg))
    }
}
