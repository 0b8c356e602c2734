// Stands in for media3's DefaultBandwidthMeter (not served; ExoPlayer 2.19's keeps these members private)
// as the network-type listener reaches it: the meter's state, its initial estimate for a
// network type, its sample listeners and the sliding percentile of samples.
package app.metrics

import android.content.Context

class SlidingPercentile {
    val samples = ArrayList<Any>()
    var sortOrder = -1
    var nextIndex = 0
    var totalWeight = 0
}

fun interface SampleListener {
    fun onBandwidthSample(elapsedMs: Int, bytesTransferred: Long, bitrateEstimate: Long)
}

class BandwidthMeter(val context: Context?, val resetOnNetworkChange: Boolean, private val initialBitrates: Map<Int, Long>) {
    var networkType = 0
    var countryCode: String? = null
    var bitrateEstimate = 0L
    var activeTransfers = 0
    var sampleStartTime = 0L
    var sampleBytes = 0L
    var totalElapsedTime = 0L
    var totalBytes = 0L
    val percentile = SlidingPercentile()
    val listeners = java.util.concurrent.CopyOnWriteArrayList<SampleListener>()

    fun initialBitrateFor(networkType: Int): Long = initialBitrates[networkType] ?: 1_000_000L

    fun notifySample(bytesTransferred: Long, bitrateEstimate: Long, elapsedMs: Int) {
        listeners.forEach { it.onBandwidthSample(elapsedMs, bytesTransferred, bitrateEstimate) }
    }
}

class MetricsHolder(val meter: BandwidthMeter)
