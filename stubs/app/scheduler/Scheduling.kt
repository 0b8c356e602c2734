// Stands in for datatransport-runtime's WorkScheduler (WorkHandle), AlarmManagerScheduler
// (AlarmScheduler) and Uploader (not served), as the R8-merged TaggedDispatcher's factories build them.
package app.scheduler

import app.lazy.LazyValue
import app.store.EventStore
import app.time.Clock

interface WorkHandle {
    fun schedule(backendName: String, attemptNumber: Int)
}

/** Keeps, for each backend, the time its next upload is due. */
class AlarmScheduler(val clock: Clock, val store: EventStore) : MovieUrlResolver {
    val due = HashMap<String, Long>()

    override fun schedule(backendName: String, attemptNumber: Int) {
        due[backendName] = clock.getTime() + 30_000L * (1L shl attemptNumber.coerceAtMost(10))
    }
}

class Uploader(
    val context: LazyValue,
    val backendRegistry: LazyValue,
    val executor: LazyValue,
    val guard: LazyValue,
    val workScheduler: WorkHandle,
    val retryScheduler: WorkHandle,
    val eventStore: EventStore,
)
