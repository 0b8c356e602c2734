// kotlinx-coroutines' drop operator (served; its collector is internal) under the R8 name the
// MixedHolder builds it by: passes values on once [count] of them have been skipped, counting in [skipped].
package df

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class v_2(private val skipped: Ref.IntRef, private val count: Int, private val downstream: FlowCollector<Any?>) : g_2 {
    override suspend fun emit(value: Any?) {
        if (skipped.element >= count) downstream.emit(value) else skipped.element++
    }
}
