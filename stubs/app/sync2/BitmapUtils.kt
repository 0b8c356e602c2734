// Stands in for media3's Assertions.checkState (not served) under the name R8 gave its static holder.
package app.sync2

object BitmapUtils {
    @JvmStatic
    fun checkState(expression: Boolean) {
        check(expression)
    }
}
