// Stands in for an unidentified library request factory (not served) that the R8-merged PlatformFactory
// implements: a request is an operation of a type with its arguments, which records how it ended.
package request

import operation.Operation

enum class RequestType { DEFAULT }

open class RequestArguments

interface RequestFactory {
    fun createRequest(type: RequestType, arguments: RequestArguments): Operation

    fun createDefaultRequest(): Operation
}

class RequestOperation(val type: RequestType, val arguments: RequestArguments?) : Operation {
    /** The reason it failed with, or null while it has not failed. */
    var failure: Int? = null
        private set

    var cancelled = false
        private set

    override fun onFailed(reason: Int) {
        failure = reason
    }

    override fun onCancel() {
        cancelled = true
    }
}
