// Stands in for androidx.collection's ScatterSet and MutableScatterSet (the served collection 1.1.0 has
// neither) under the names R8 gave them, with their open-addressing layout as the compose code
// walks it: metadata words (a) of eight control bytes, a byte below 128 marking a full slot whose element
// is at the same index of b.
package q

open class s0_2(capacity: Int) {
    @JvmField
    var a: LongArray

    @JvmField
    var b: Array<Any?>

    init {
        val slots = maxOf(8, capacity)
        b = arrayOfNulls(slots)
        // Every control byte empty (0x80); one more word than the slots need, as the layout has.
        a = LongArray(slots / 8 + 2) { -0x7f7f7f7f7f7f7f80L }
    }

    fun contains(element: Any?): Boolean {
        for (slot in b.indices) if (isFull(slot) && b[slot] == element) return true
        return false
    }

    protected fun isFull(slot: Int): Boolean = (a[slot shr 3] shr ((slot and 7) shl 3)) and 0x80L == 0L
}

class i0_2(capacity: Int = 8) : s0_2(capacity) {
    /** Adds [element] to the first empty slot, growing the set when it is full; false if it was there. */
    fun d(element: Any?): Boolean {
        if (contains(element)) return false
        var slot = b.indices.firstOrNull { !isFull(it) }
        if (slot == null) {
            val old = b.filterIndexed { i, _ -> isFull(i) }
            val grown = i0_2(b.size * 2)
            old.forEach { grown.d(it) }
            a = grown.a
            b = grown.b
            slot = b.indices.first { !isFull(it) }
        }
        b[slot] = element
        a[slot shr 3] = a[slot shr 3] and (0x80L shl ((slot and 7) shl 3)).inv()
        return true
    }
}
