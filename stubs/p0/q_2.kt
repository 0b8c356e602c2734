// Stands in for compose-runtime's SnapshotStateList (compose, not served) under its R8 name.
package p0

class q_2 : java.util.concurrent.CopyOnWriteArrayList<Any?>()
