// Stands in for media3's DefaultAnalyticsCollector (not served; ExoPlayer 2.19's keeps these members
// private) as its release runnable reaches it: the event time, the dispatch of an event to its listeners
// (SnapshotEvent: the event of a given kind at a given time) and the release of the listener set.
package app.analytics

class SnapshotEvent(val kind: Int, val eventTime: Long)

class ReleasableListeners {
    var released = false
        private set

    fun release() {
        released = true
    }
}

class ContentCaptureHost {
    val listeners = ReleasableListeners()
    val dispatched = ArrayList<Triple<Long, Int, SnapshotEvent>>()

    fun createEventTime(): Long = android.os.SystemClock.elapsedRealtime()

    fun dispatch(eventTime: Long, eventId: Int, event: SnapshotEvent) {
        dispatched.add(Triple(eventTime, eventId, event))
    }
}
