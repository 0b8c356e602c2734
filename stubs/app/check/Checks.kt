// Stands in for compose-ui's state checks (compose, not served).
package app.check

object Checks {
    @JvmStatic
    fun reportIllegalState(message: String): Nothing = throw IllegalStateException(message)
}
