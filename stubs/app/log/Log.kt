// Stands in for media3's Log (not served): error logging with a throwable.
package app.log

object Log {
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        android.util.Log.e(tag, message, throwable)
    }
}
