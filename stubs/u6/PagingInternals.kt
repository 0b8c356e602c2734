// Stands in for androidx.paging internals (not served) under the names R8 gave them, as the merged suspend
// lambda reaches them: PagingData (n1_2), PageFetcher (t0_2: its refresh events c.v), PageFetcherSnapshot
// (h1_2: its page events d and event channel g), SimpleProducerScope (j2_2), the collector sending into it
// (r0_2), simpleScan (y_2) and simpleMapLatest (z_2.e).
package u6

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

typealias n1_2 = androidx.paging.PagingData<*>

class RefreshEvents(@JvmField val v: Any?)

class t0_2(@JvmField val c: RefreshEvents)

class h1_2(@JvmField val d: df.f_2, @JvmField val g: Channel<Any?>)

class j2_2(private val sendTo: suspend (Any?) -> Unit, scope: CoroutineScope) : CoroutineScope by scope {
    constructor(channel: SendChannel<Any?>, scope: CoroutineScope) : this({ channel.send(it) }, scope)

    suspend fun send(value: Any?) = sendTo(value)
}

class r0_2(val scope: j2_2) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = scope.send(value)
}

class y_2(val upstream: Flow<Any?>, val operation: suspend (Any?, Any?) -> Any?, val initial: Any?) : df.f_2 {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        var accumulator = initial
        collector.emit(accumulator)
        upstream.collect {
            accumulator = operation(accumulator, it)
            collector.emit(accumulator)
        }
    }
}

object z_2 {
    @JvmStatic
    fun e(upstream: Flow<Any?>, transform: suspend (Any?, Any?) -> Any?): df.f_2 = object : df.f_2 {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collectLatest { collector.emit(transform(null, it)) }
        }
    }
}
