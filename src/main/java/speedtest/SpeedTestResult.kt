package speedtest

/** One server's speed test: bits per second, or failed. */
class SpeedTestResult(@JvmField val speed: Long, @JvmField val failed: Boolean)
