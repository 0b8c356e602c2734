// Stands in for kotlinx-coroutines' ChannelFlow and ChannelFlowOperator (served, but their collectTo and
// flowCollect are protected) under the names R8 gave them, in compiled suspend form: a channel flow
// sending its flow's values into a producer scope (e_2.b), and an operator collecting its upstream
// (f_2.h).
package ef

import coroutines.callSuspend
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class e_2(val flow: Flow<Any?>) {
    fun b(scope: ProducerScope<Any?>, continuation: Continuation<*>): Any? = callSuspend(continuation) { flow.collect { scope.send(it) } }
}

class f_2(val upstream: Flow<Any?>) {
    fun h(collector: FlowCollector<Any?>, continuation: Continuation<*>): Any? = callSuspend(continuation) { upstream.collect(collector) }
}
