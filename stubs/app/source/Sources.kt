// Stands in for media3 source pieces (not served) as the R8-merged TaggedDispatcher reaches them: an HLS
// sample stream wrapper (AnalyticsService) and its callback (ServiceCallback); ExoPlayer 2.19's track
// group array and DRM event dispatcher (served); and the datatransport scheduler parts (SchedulerParts).
package app.source

import app.store.EventStore
import app.time.Clock
import com.google.android.exoplayer2.source.TrackGroup

typealias TrackGroupArray = com.google.android.exoplayer2.source.TrackGroupArray

/** The array of the given groups, all of them set. */
fun TrackGroupArray(groups: Array<TrackGroup?>): TrackGroupArray = TrackGroupArray(*groups.requireNoNulls())

typealias EventDispatcher = com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher

class AnalyticsService(@JvmField var trackGroups: TrackGroupArray = TrackGroupArray.EMPTY) {
    var prepared = false
        private set

    fun ensurePrepared() {
        prepared = true
    }
}

interface ServiceCallback {
    fun onServiceAttached(analyticsService: AnalyticsService)
}

class SchedulerParts(val clock: Clock, val store: EventStore)
