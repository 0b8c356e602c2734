/*
 * Reports whether requests come too fast, using the three-entry BoundedHistory. Once three values
 * are held, the span from oldest to newest is compared with the configured throttle seconds.
 */
package app.search

import core.AdsHolder
import java.util.concurrent.TimeUnit

object RequestThrottle {
    @JvmField
    val history: BoundedHistory = BoundedHistory()

    @JvmStatic
    fun clearHistory() {
        history.clear()
    }

    @JvmStatic
    fun isRateLimited(): Boolean {
        if (history.size > 2) {
            val last = history.last() as Number
            val first = history.first() as Number
            val elapsed = last.toLong() - first.toLong()
            val api = AdsHolder.api
            val delaySeconds = api.settings.throttleSeconds

            val duration = TimeUnit.SECONDS.toMillis(delaySeconds.toLong())
            // Entries are read as milliseconds, e.g. with 5 s, stamps 1000, 2000, 4000 give 3000 <
            // 5000, so limited.
            return elapsed < duration
        }
        return false
    }
}
