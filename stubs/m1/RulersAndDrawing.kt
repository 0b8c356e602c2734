// Stands in for compose-ui's node internals (compose, not served) under the R8 names the merged
// app.ui.DispatchLambda reaches: a ruler scope (n0_2: whether rulers were given this pass, c; the root
// offset, i, and size, v, they were given at; a ruler's value set by c(ruler, value); its coordinator,
// w) with the coordinator's layout (Q: position in the root, m, and size, h, packed) and node (S, whose
// Y.b() asks for a new layout); and a layout node's draw scope (l0_2: c() draws the content, and the
// paths drawn over it are kept). There is no renderer here.
package m1

class RulerLayout(var positionInRoot: Long = 0L, var size: Long = 0L) {
    /** [offset] (two packed floats) in the root. */
    fun m(offset: Long): Long {
        val x = Float.fromBits((offset shr 32).toInt()) + Float.fromBits((positionInRoot shr 32).toInt())
        val y = Float.fromBits(offset.toInt()) + Float.fromBits(positionInRoot.toInt())
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }

    fun h(): Long = size
}

class LayoutRequests {
    var requested = 0
        private set

    fun b() {
        requested++
    }
}

class RulerNode {
    @JvmField
    val Y = LayoutRequests()
}

class RulerCoordinator(private val layout: RulerLayout, private val node: RulerNode = RulerNode()) {
    fun Q() = layout

    fun S() = node
}

open class n0_2(@JvmField val w: RulerCoordinator) {
    @JvmField
    var c = false

    @JvmField
    var i: Long = 0x7fffffff7fffffffL

    @JvmField
    var v: Long = 0L

    val values = HashMap<Any, Int>()

    fun c(ruler: Any, value: Int) {
        values[ruler] = value
    }
}

open class l0_2(private val content: () -> Unit = {}) {
    /** The paths drawn over the content, each with its brush. */
    val paths = ArrayList<Pair<Any?, Any?>>()

    fun c() = content()
}
