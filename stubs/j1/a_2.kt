// Stands in for compose-ui's InlineClassHelper (compose, not served) under its R8 name: throwIllegalStateException.
package j1

object a_2 {
    @JvmStatic
    fun b(message: String): Nothing = throw IllegalStateException(message)
}
