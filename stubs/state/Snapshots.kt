// Stands in for compose-runtime's snapshot state (not served): StateRecord, the shared record lock (sync),
// SnapshotStateList (StateList, read access only) and its index check, the global snapshot ids and the
// read recorder of SnapshotStateObserver.
package state

@JvmField
val sync = Any()

abstract class StateRecord(var snapshotId: Long) {
    abstract fun assign(value: StateRecord)

    abstract fun copyWith(snapshotId: Long): StateRecord
}

class StateList<T>(private val items: List<T>) {
    val size: Int get() = items.size

    operator fun get(index: Int): T = items[index]
}

fun checkIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) throw IndexOutOfBoundsException("index ($index) is out of bound of [0, $size)")
}

/**
 * The global snapshot state (lock, and the open snapshot ids); what a new-snapshot lambda is handed
 * (SnapshotReceiver) and makes (SnapshotResult, with its id).
 */
object GlobalSnapshot {
    @JvmField
    val lock = Any()

    @JvmField
    var openIds = SnapshotIdSet(emptySet())
}

class SnapshotIdSet(val ids: Set<Long>) {
    fun withId(id: Long): SnapshotIdSet = SnapshotIdSet(ids + id)
}

open class SnapshotReceiver

fun interface SnapshotResult {
    fun id(): Long
}

/**
 * SnapshotStateObserver's read recorder: under its lock, the entry of the scope being observed (its
 * scope, token and reads, the reads of every scope) records each read.
 */
class ObservedEntry(var currentScope: Any?, var currentToken: Int) {
    var currentReads: collection.ReadSet? = null
    val scopeReads = HashMap<Any?, collection.ReadSet>()
    val recorded = ArrayList<Any?>()

    fun record(value: Any?, token: Int, scope: Any?, reads: collection.ReadSet) {
        reads.add(value)
        recorded.add(value)
    }
}

class RecordHolder {
    @JvmField
    val lock = Any()

    @JvmField
    var current: ObservedEntry? = null
}
