// Stands in for more of compose-runtime (not served), under the R8 names the merged classes of this
// project use: the Recomposer (c2_2, also CompletionState) with its state (y1_2, also ShutdownReason)
// and lock, its frame awaiter and runner job; ControlledComposition (c0_2) and CompositionImpl (v_2) with
// the writes recorded on it; MutableState (b1_2); a slot value wrapping an object (e2_2, the anchor's
// RememberObserverHolder); the slot-table group layout helper (i2_2); and the task/consumer pair of an
// unidentified adapter (CompletableTask, ResultConsumer). Also Job.invokeOnCompletion and Mutex.unlock
// under the names the merged lambdas call them by.
package compose.state

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

enum class y1_2 { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

typealias ShutdownReason = y1_2

open class c2_2 {
    val stateLock = Any()
    val b: Any get() = stateLock

    var runnerJob: Job? = null
    val stateFlow = MutableStateFlow<y1_2?>(y1_2.Inactive)
    val t: MutableStateFlow<y1_2?> get() = stateFlow
    var pendingResume: CancellableContinuation<Unit>? = null
    var closeCause: Throwable? = null
    var d: Throwable?
        get() = closeCause
        set(value) {
            closeCause = value
        }

    /** The frame awaiter to resume, taken under [stateLock]; null when there is none. */
    fun l(): CancellableContinuation<Unit>? = pendingResume.also { pendingResume = null }
}

typealias CompletionState = c2_2

open class c0_2

open class v_2 : c0_2() {
    val writes = ArrayList<Any?>()

    fun w(value: Any?) {
        writes.add(value)
    }
}

class b1_2(override var value: Any?) : ValueHolder

class e2_2(@JvmField val a: Any?)

object i2_2 {
    /** The slot start of [group] in the table's groups, five ints per group with the slot start last. */
    @JvmStatic
    fun c(group: Int, groups: IntArray): Int = groups[group * 5 + 4]
}

fun interface ResultConsumer {
    fun accept(value: Any?)
}

open class CompletableTask : ResultConsumer {
    var result: Any? = null
        private set

    override fun accept(value: Any?) {
        result = value
    }
}

fun Job.onCompletion(handler: (Throwable?) -> Any?) = invokeOnCompletion { handler(it) }

fun Mutex.release(owner: Any?) = unlock(owner)
