// Stands in for compose-ui's layout internals (compose, not served) under the names R8 gave them: a
// delegating node (m_2, its first delegate K), the layout node (j0_2: its node chain X with head f and
// tail e, and its parent o()), its coordinator (j1_2: its node n0() and localToRoot x0), the bounds lambda
// of a coordinator (g1_2) and the node helpers (l_2: a node's layout node e, the next of a stack b, the
// coordinator of a node d).
package m1

open class m_2 : r0.l_2() {
    @JvmField
    var K: r0.l_2? = null
}

class NodeChain(@JvmField val f: r0.l_2, @JvmField val e: r0.l_2?)

open class j0_2(@JvmField val X: NodeChain, private val parent: j0_2? = null) {
    fun o(): j0_2? = parent
}

/** A coordinator: its node, and where a local offset is in the root (packed floats, x high, y low). */
open class j1_2(private val node: r0.l_2, private val rootOffset: Long = 0L) {
    fun n0(): r0.l_2 = node

    fun x0(offset: Long): Long {
        val x = Float.fromBits((offset shr 32).toInt()) + Float.fromBits((rootOffset shr 32).toInt())
        val y = Float.fromBits(offset.toInt()) + Float.fromBits(rootOffset.toInt())
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}

class g1_2(val coordinator: j1_2, val kind: Int) : () -> Any? {
    var bounds: x0.c_2? = null

    override fun invoke(): Any? = bounds
}

object l_2 {
    private val layoutNodes = java.util.WeakHashMap<r0.l_2, j0_2>()
    private val coordinators = java.util.WeakHashMap<r0.l_2, j1_2>()

    fun attach(node: r0.l_2, layoutNode: j0_2, coordinator: j1_2) {
        layoutNodes[node] = layoutNode
        coordinators[node] = coordinator
    }

    @JvmStatic
    fun e(node: r0.l_2): j0_2? = layoutNodes[node]

    @JvmStatic
    fun b(stack: h0.e_2?): r0.l_2? = stack?.pop() as r0.l_2?

    @JvmStatic
    fun d(node: r0.l_2, kind: Int): j1_2 = coordinators[node] ?: j1_2(node)
}
