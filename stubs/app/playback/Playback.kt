// Stands in for media3's HLS media period (not served; ExoPlayer 2.19's HlsMediaPeriod and its sample
// stream wrappers are package-private) as the R8-merged TaggedDispatcher reaches it: its callback, the
// wrappers still preparing and their track groups; and an unidentified playback setting (kind 12).
package app.playback

import app.source.AnalyticsService
import com.google.android.exoplayer2.source.TrackGroupArray

class PlaybackConfig(val kind: Int, val speed: Float, val flag: Boolean)

interface PeriodCallback {
    fun onContinueLoading(period: PlaybackPeriod)

    fun onPrepared(period: PlaybackPeriod)
}

class PlaybackPeriod(val callback: PeriodCallback, val wrappers: List<AnalyticsService>) {
    @JvmField
    var pendingPrepareCount = wrappers.size

    @JvmField
    var trackGroups: TrackGroupArray = TrackGroupArray.EMPTY
}
