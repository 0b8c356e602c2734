// Stands in for an unidentified library listener (not served) that the R8-merged PlatformFactory
// implements: it is told of events and, as an operation, of a failure or a cancel.
package events

interface EventSink : operation.Operation {
    fun onEvent(eventType: Int, data: Any?)
}
