// Stands in for an unidentified library operation (not served) that the PlatformFactory
// creates and implements: it is told of its failure (with a reason) or its cancel.
package operation

interface Operation {
    fun onFailed(reason: Int)

    fun onCancel()
}
