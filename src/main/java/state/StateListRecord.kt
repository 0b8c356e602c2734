/*
 * Holds one snapshot's view of a state list: its first node, size and modification count.
 */
package state

import collections.StateListNode

class StateListRecord(snapshotId: Long, firstNode: StateListNode) :
    StateRecord(snapshotId) {
    var firstNode: StateListNode = firstNode

    @Suppress("RedundantVisibilityModifier")
    public var size: Int = 0

    @Suppress("RedundantVisibilityModifier")
    public var modificationCount: Int = 0

    /**
     * Copies all three values from another record inside synchronized(sync); copyWith shares the
     * same first node under a new snapshot id.
     */
    override fun assign(value: StateRecord) {
        synchronized(sync) {
            this.firstNode = (value as StateListRecord).firstNode
            size = value.size
            modificationCount = value.modificationCount
        }
    }

    override fun copyWith(snapshotId: Long): StateRecord = StateListRecord(snapshotId, firstNode)
}
