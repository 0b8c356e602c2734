// Stands in for an R8-merged flow class (not identified; filterNotNull in paging's PageFetcher, guess): the
// non-null values of its upstream; the kind-26 form wraps another of its kind.
package wd

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class c_2(val kind: Int, val upstream: Flow<Any?>) : df.f_2 {
    constructor(upstream: Flow<Any?>) : this(0, upstream)

    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect { if (it != null) collector.emit(it) }
}
