// Stands in for media3's Assertions.checkState and Log.e (not served) under the name R8 gave their static
// holder.
package app.sync2

object BitmapUtils {
    @JvmStatic
    fun checkState(expression: Boolean) {
        check(expression)
    }

    @JvmStatic
    fun logError(tag: String, message: String, throwable: Throwable?) {
        android.util.Log.e(tag, message, throwable)
    }
}
