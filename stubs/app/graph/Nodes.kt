// Stands in for compose-ui's DepthSortedSet (compose, not served): layout nodes kept in depth order.
package app.graph

open class Node(val depth: Int) {
    var attached = true

    fun isAttached(): Boolean = attached
}

object NodeEmpty : Comparator<Node> {
    override fun compare(a: Node, b: Node): Int = if (a.depth != b.depth) a.depth.compareTo(b.depth) else System.identityHashCode(a).compareTo(System.identityHashCode(b))
}

class NodeSet(comparator: Comparator<Node>) {
    private val set = java.util.TreeSet(comparator)

    fun add(node: Node) {
        set.add(node)
    }

    fun remove(node: Node): Boolean = set.remove(node)

    override fun toString(): String = set.toString()
}
