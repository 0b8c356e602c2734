// Stands in for an R8-merged FlowCollector class of a kotlinx/paging flow operator (not identified):
// kind 3 hands each value on to the downstream collector.
package app.coroutines

import kotlinx.coroutines.flow.FlowCollector

class LoadTariffTask(val downstream: FlowCollector<Any?>, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
