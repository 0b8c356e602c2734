// kotlinx-coroutines' Flow and FlowCollector (served) as the code calls them under the names R8
// gave them: collect written m and emit written a, in their compiled form, which takes the continuation
// and returns the result or COROUTINE_SUSPENDED; collect is also written m as a suspend call with a g_2
// collector, which a flow may implement instead of collect.
package df

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
interface f_2 : Flow<Any?> {
    fun m(collector: FlowCollector<Any?>, continuation: Continuation<*>): Any? =
        (suspend { collect(collector) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    suspend fun m(collector: g_2): Unit = collect(collector)

    override suspend fun collect(collector: FlowCollector<Any?>): Unit = m(collector as? g_2 ?: object : g_2 {
        override suspend fun emit(value: Any?): Unit = collector.emit(value)
    })
}

@Suppress("UNCHECKED_CAST")
interface g_2 : FlowCollector<Any?> {
    fun a(value: Any?, continuation: Continuation<*>): Any? =
        (suspend { emit(value) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
