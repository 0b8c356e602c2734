// Stands in for datatransport-runtime's SQLiteEventStore (not served): the events waiting to be sent,
// each stamped with the wall and uptime clocks when it was stored; kept in memory here.
package app.store

import android.content.Context
import app.time.Clock

class EventStore(
    val context: Context,
    val wallClock: Clock,
    val uptimeClock: Clock,
    val schemaVersion: Int,
    val flag: Boolean,
) {
    class StoredEvent(val backendName: String, val payload: ByteArray, val wallTime: Long, val uptime: Long)

    private val events = ArrayList<StoredEvent>()

    fun persist(backendName: String, payload: ByteArray): StoredEvent = synchronized(events) {
        StoredEvent(backendName, payload, wallClock.getTime(), uptimeClock.getTime()).also { events.add(it) }
    }

    fun loadBatch(backendName: String): List<StoredEvent> = synchronized(events) { events.filter { it.backendName == backendName } }

    fun recordSuccess(sent: List<StoredEvent>) = synchronized(events) { events.removeAll(sent.toSet()) }
}
