// Stands in for a flow operator's collector of paging (not served; take, guess) under the R8 name the
// MixedHolder builds it by: passes on the first [count] values and drops the rest.
package u6

import kotlinx.coroutines.flow.FlowCollector

class y0_2(private val downstream: FlowCollector<Any?>, private val count: Int) : df.g_2 {
    private var passed = 0

    override suspend fun emit(value: Any?) {
        if (passed < count) {
            passed++
            downstream.emit(value)
        }
    }
}
