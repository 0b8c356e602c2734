// Stands in for datatransport-runtime's uptime clock (not served).
package app.uptime

import android.os.SystemClock
import app.time.Clock

class UptimeClock(val kind: Int) : Clock {
    override fun getTime(): Long = SystemClock.elapsedRealtime()
}
