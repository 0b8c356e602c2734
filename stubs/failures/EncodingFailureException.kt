// Stands in for firebase-encoders' EncodingException (not served).
package failures

class EncodingFailureException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
