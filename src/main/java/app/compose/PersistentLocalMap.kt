/*
 * An immutable map from LocalKey to ValueSlot on top of NodeMap's hashed nodes, where putValue
 * returns a new map rather than changing this one and every read only delegates to NodeMap.
 */
package app.compose

import app.collections.MapNode
import app.collections.NodeMap
import app.collections.NodeUpdate
import compose.state.LocalKey
import compose.state.LocalMap
import compose.state.ValueSlot

class PersistentLocalMap(node: MapNode<LocalKey<Any?>, ValueSlot<Any?>>, size: Int) :
    NodeMap<LocalKey<Any?>, ValueSlot<Any?>>(node, size), LocalMap {
    companion object {
        /**
         * Shared empty map, made by an unchecked cast of MapNode.EMPTY to this key and value type.
         */
        @JvmField
        val EMPTY = PersistentLocalMap(MapNode.EMPTY as MapNode<LocalKey<Any?>, ValueSlot<Any?>>, 0)
    }

    fun putValue(k: LocalKey<Any?>, v: ValueSlot<Any?>): PersistentLocalMap {
        // A null update means the put changed nothing, so the same instance comes back; otherwise
        // the key's own hashCode locates it in the nodes.
        val newNode: NodeUpdate = node.put(k.hashCode(), 0, k, v) ?: return this
        return PersistentLocalMap(
            /* node = */ newNode.value as MapNode<LocalKey<Any?>, ValueSlot<Any?>>,
            /* size = */ size + newNode.count
        )
    }

    /**
     * These overrides only call NodeMap's versions with the LocalKey and ValueSlot types.
     */
    override fun containsKey(key: LocalKey<Any?>): Boolean {
        return super.containsKey(key)
    }

    override fun containsValue(value: ValueSlot<Any?>): Boolean {
        return super.containsValue(value)
    }

    override fun get(key: LocalKey<Any?>): ValueSlot<Any?>? {
        return super.get(key)
    }

    override fun getOrDefault(key: LocalKey<Any?>, defaultValue: ValueSlot<Any?>): ValueSlot<Any?> {
        return super.getOrDefault(key, defaultValue)
    }
}
