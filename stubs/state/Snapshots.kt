// Stands in for compose-runtime's snapshot state (not served): StateRecord, the shared record lock (sync),
// SnapshotStateList (StateList, read access only) and its index check.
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
