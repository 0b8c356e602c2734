// Stands in for compose-runtime's SnapshotStateObserver (not served) under the R8 names the merged
// DeferredTask uses to send its change notifications: the observer (t_2) with its lock (g), its
// sending flag (c), its scope maps (f: the maps c and their count v) and the check for more pending
// changes (a()); one scope map (s_2) with its on-changed callback (a) and the changed scopes (g, laid out
// as a ScatterSet and cleared by e()).
package p0

class ChangedScopes(capacity: Int = 8) : q.s0_2(capacity) {
    fun add(scope: Any?) {
        val slot = b.indices.first { !isFull(it) }
        b[slot] = scope
        a[slot shr 3] = a[slot shr 3] and (0x80L shl ((slot and 7) shl 3)).inv()
    }

    fun e() {
        a.fill(-0x7f7f7f7f7f7f7f80L)
        b.fill(null)
    }
}

class s_2(val a: (Any?) -> Any?) {
    val g = ChangedScopes()
}

class ScopeMaps {
    var c: Array<Any?> = arrayOfNulls(16)
    var v = 0

    fun add(map: s_2) {
        if (v == c.size) c = c.copyOf(v * 2)
        c[v++] = map
    }
}

class t_2 {
    val g = Any()
    var c = false
    val f = ScopeMaps()
    private val pending = java.util.concurrent.ConcurrentLinkedQueue<Set<Any?>>()

    fun notifyChanged(changes: Set<Any?>) {
        pending.add(changes)
    }

    /** Whether changes arrived that still need notifying; takes them. */
    fun a(): Boolean = pending.poll() != null
}
