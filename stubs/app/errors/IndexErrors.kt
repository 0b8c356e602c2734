// Stands in for androidx.collection's index checks (the served collection 1.1.0 has no long lists).
package app.errors

object IndexErrors {
    @JvmStatic
    fun throwIndexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
}
