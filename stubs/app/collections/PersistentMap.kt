// Stands in for compose-runtime's copy of kotlinx.collections.immutable: TrieNode (MapNode),
// PersistentHashMap (NodeMap) and TrieNode.ModificationResult (NodeUpdate). A node is a copy-on-write
// snapshot of its entries, not a hash trie.
package app.collections

class MapNode<K, V>(val entries: Map<K, V>) {
    /** A node holding [key] -> [value] as well, or null when that pair is already here. */
    fun put(hash: Int, shift: Int, key: K, value: V): NodeUpdate? {
        if (entries.containsKey(key) && entries[key] === value) return null
        val added = if (entries.containsKey(key)) 0 else 1
        return NodeUpdate(MapNode(LinkedHashMap(entries).apply { put(key, value) }), added)
    }

    companion object {
        @JvmField
        val EMPTY: MapNode<Any?, Any?> = MapNode(emptyMap())
    }
}

class NodeUpdate(val value: MapNode<*, *>, val count: Int)

open class NodeMap<K, V>(val node: MapNode<K, V>, override val size: Int) : AbstractMap<K, V>() {
    override val entries: Set<Map.Entry<K, V>> get() = node.entries.entries

    override fun getOrDefault(key: K, defaultValue: V): V = if (node.entries.containsKey(key)) node.entries[key] as V else defaultValue
}
