// kotlinx-coroutines' flow terminal operators (served) under the R8 names the merged suspend lambda calls,
// in their compiled form: collect (x0_2.k), first (y0_2.k), first with a predicate (y0_2.l), collectLatest
// (y0_2.g) and a channel as a flow (y0_2.h); StateFlow (k1_2); and stand-ins for R8-merged operator
// classes: a collector sending to a compose node's scope (a0_2), a predicate on the recomposer state
// (i1_2: kind 2, shut down), a counting wrapper (p0_2), filter (o_2) and a transform of a paging source's
// events (b0_2).
package df

import coroutines.callSuspend
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

object x0_2 {
    @JvmStatic
    fun k(flow: Flow<Any?>, collector: FlowCollector<Any?>, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { flow.collect(collector) }
}

object y0_2 {
    @JvmStatic
    fun k(flow: Flow<*>, continuation: Continuation<*>): Any? = callSuspend(continuation) { flow.first() }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun l(flow: Flow<*>, predicate: suspend (Any?) -> Boolean, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { (flow as Flow<Any?>).first { predicate(it) } }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun g(flow: Flow<*>, action: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { (flow as Flow<Any?>).collectLatest { (action as suspend (Any?) -> Any?)(it) } }

    @JvmStatic
    fun h(channel: ReceiveChannel<Any?>): f_2 = FlowOf(channel.consumeAsFlow())
}

/** A served flow under the R8 flow name. */
class FlowOf(private val flow: Flow<Any?>) : f_2 {
    override suspend fun collect(collector: FlowCollector<Any?>) = flow.collect(collector)
}

interface k1_2 : f_2, kotlinx.coroutines.flow.StateFlow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>): Nothing
}

class a0_2(val kind: Int, val owner: Any?, val scope: CoroutineScope) : FlowCollector<Any?> {
    val received = java.util.Collections.synchronizedList(ArrayList<Any?>())

    override suspend fun emit(value: Any?) {
        scope.launch { received.add(value) }
    }
}

class i1_2(val kind: Int, val extra: Any?, val arity: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?): Boolean = state == compose.state.y1_2.ShutDown
}

class p0_2(val downstream: FlowCollector<Any?>, val counter: kotlin.jvm.internal.Ref.IntRef) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        counter.element++
        downstream.emit(value)
    }
}

class o_2(val predicate: suspend (Any?) -> Boolean, val upstream: Flow<Any?>) : f_2 {
    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.filter { predicate(it) }.collect(collector)
}

/** A transform of a paging source's generations (kind 3 passes them on as they are). */
class b0_2(val kind: Int, val source: Any?, val completion: Continuation<*>?) : suspend (Any?, Any?) -> Any? {
    constructor(source: Any?, completion: Continuation<*>?) : this(0, source, completion)

    override suspend fun invoke(accumulated: Any?, value: Any?): Any? = value
}
