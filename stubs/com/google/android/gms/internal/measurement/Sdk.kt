// Stands in for play-services-measurement's SDK internals (not served) under the names R8 gave them: the
// measurement SDK (l1_2) with its listener list (c), its service when bound (f) and its work queue
// (c(runnable)); the listener proxy (i1_2); and the runnable (y0_2, kind 3) that registers a proxy on
// the SDK's own thread.
package com.google.android.gms.internal.measurement

import app.listeners.OnEventListener
import java.util.concurrent.Executor

class i1_2(val listener: OnEventListener)

interface MeasurementServiceBinding {
    fun registerOnMeasurementEventListener(proxy: i1_2)
}

class l1_2(@JvmField val f: MeasurementServiceBinding?, private val executor: Executor) {
    @JvmField
    val c = ArrayList<Any?>()

    /** Proxies registered while no service is bound, for it to pick up. */
    val pending = ArrayList<i1_2>()

    fun c(task: Runnable) = executor.execute(task)
}

class y0_2(val sdk: l1_2, val proxy: i1_2, val kind: Int) : Runnable {
    override fun run() {
        val service = sdk.f
        if (service != null) service.registerOnMeasurementEventListener(proxy) else synchronized(sdk.pending) { sdk.pending.add(proxy) }
    }
}
