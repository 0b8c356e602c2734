// Stands in for an R8-merged FlowCollector class of a kotlinx flow operator (not identified): kind 2
// hands each value on to the downstream collector.
package app.flowops

import kotlinx.coroutines.flow.FlowCollector

class CollectorBridge(val downstream: FlowCollector<Any?>, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
