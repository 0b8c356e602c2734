// Stands in for datatransport-runtime's wall-time clock (not served).
package app.timing

import app.time.Clock

class WallClock(val kind: Int) : Clock {
    override fun getTime(): Long = System.currentTimeMillis()
}
