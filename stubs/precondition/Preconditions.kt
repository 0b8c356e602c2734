// Stands in for compose-ui-util's throwIllegalArgumentException (compose is not served).
package precondition

fun throwIllegalArgumentException(message: String): Nothing = throw IllegalArgumentException(message)
