// Stands in for Crashlytics' AnalyticsEventReceiver (firebase-crashlytics, not served).
package app.events

import android.os.Bundle

interface AnalyticsEventListener {
    fun onEvent(name: String, params: Bundle)
}
