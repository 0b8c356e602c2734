// Stands in for the persistent list that compose-runtime's SnapshotStateList keeps in its records (not
// served): one immutable node of a linked list.
package collections

class StateListNode(val value: Any?, val next: StateListNode?)
