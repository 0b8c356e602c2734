// Stands in for Crashlytics' analytics hooks (firebase-crashlytics, not served): BreadcrumbSource
// (ReceiverRegistrar), which hands analytics events to a breadcrumb receiver, and AnalyticsEventLogger
// (EventLogger), which logs an event.
package app.analytics

import android.os.Bundle
import app.crash.BreadcrumbHandler

interface ReceiverRegistrar {
    fun registerReceiver(receiver: BreadcrumbHandler)
}

interface EventLogger {
    fun logEvent(params: Bundle)
}
