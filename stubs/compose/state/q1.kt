// Stands in for compose-runtime's runtime errors (not served) under the R8 name the merged
// app.ui.DispatchLambda calls: an internal error (a) or a misuse (b), both thrown as IllegalStateException.
package compose.state

object q1 {
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun b(message: String): Nothing = throw IllegalStateException(message)
}
