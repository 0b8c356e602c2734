/*
 * Tracks one scope's owner, observer, block and reads; changes are forwarded to the owner, and
 * release detaches everything.
 */
package compose.state

import collection.ReadSet
import collection.StateRecord

class ScopeHandle(var owner: ScopeOwner?) {
    var flags: Int = 0
    var observer: ApiException? = null
    var block: ((Any?, Any?) -> Any?)? = null
    var version: Int = 0
    var readSet: ReadSet? = null
    var derivedRecord: StateRecord? = null

    val anchor: ApiException? get() = observer

    fun isValid(): Boolean = hasPendingWork()

    /**
     * Valid only while an owner is attached and the observer reports valid; a null observer counts
     * as invalid.
     */
    fun hasPendingWork(): Boolean {
        return owner != null && observer?.isValid() == true
    }

    fun handleChange(value: Any?): ChangeResult {
        val currentOwner = owner
        return if (currentOwner != null) {
            // A null answer from the owner, or no owner at all, becomes IGNORED.
            val result = currentOwner.onScopeChanged(this, value)
            result ?: ChangeResult.IGNORED
        } else {
            ChangeResult.IGNORED
        }
    }

    fun release() {
        owner?.onScopeReleased()
        owner = null
        readSet = null
        derivedRecord = null
        block = null
    }

    fun setReused(reused: Boolean) {
        // Sets or clears bit 32 alone and leaves the other flags intact; for example, flags 5
        // becomes 37 when reused and returns to 5 when cleared.
        flags = if (reused) flags or REUSED_FLAG else flags and REUSED_FLAG.inv()
    }

    companion object {
        private const val REUSED_FLAG = 32

        @JvmStatic
        fun isStale(derivedState: DerivedState, record: StateRecord): Boolean {
            ComposeSupport.prepareRead()
            return derivedState.currentRecord().value != record.lookup(derivedState)
        }
    }
}
