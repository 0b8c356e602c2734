// Stands in for firebase-measurement-connector's AnalyticsConnectorImpl (not served): logs an event of
// an origin; here the events are kept.
package app.measurement

import android.os.Bundle

class AnalyticsConnectorImpl {
    class LoggedEvent(val origin: String, val name: String, val params: Bundle?)

    val events = java.util.concurrent.CopyOnWriteArrayList<LoggedEvent>()

    fun logEvent(origin: String, name: String, params: Bundle?) {
        events.add(LoggedEvent(origin, name, params))
    }
}
