// Stands in for compose-ui-text's precondition reports (not served): logs the broken expectation and lets
// the caller go on.
package diagnostics

import android.util.Log

object Diagnostics {
    @JvmStatic
    fun reportIllegalArgument(message: String) {
        Log.e("Diagnostics", message, IllegalArgumentException(message))
    }

    @JvmStatic
    fun reportIllegalState(message: String) {
        Log.e("Diagnostics", message, IllegalStateException(message))
    }
}
