// Stands in for play-services-measurement's AppMeasurementSdk.OnEventListener (not served).
package app.listeners

import android.os.Bundle

interface OnEventListener {
    fun onEvent(origin: String?, name: String?, params: Bundle?, timestamp: Long)
}
