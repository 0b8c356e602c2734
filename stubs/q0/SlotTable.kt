// Stands in for compose-runtime's slot table (not served) under the R8 names the merged MultiTaskFunction
// uses to find where an object is remembered: the composition (g_2) with its composer (c: the table c and
// whether source information is collected, B), the table (i groups; c() opens a reader), its reader
// (groups b in five ints a group, c groups, e slots; node and data slots, parents and anchors; c()
// closes it), a found location (l_2) and the collector of the path (m_2 as a_2).
package q0

class SlotReader(val a: SlotTableData) {
    val b: IntArray get() = a.groups
    val c: Int get() = a.i
    val e: Int get() = a.slots.size
    var closed = false
        private set

    /** Whether [group] holds a node. */
    fun j(group: Int): Boolean = a.groups[group * 5 + 1] and 0x40000000 != 0

    /** The node of [group]: its first slot. */
    fun l(group: Int): Any? = a.slots[a.groups[group * 5 + 4]]

    /** Data slot [slot] of [group]. */
    fun g(group: Int, slot: Int): Any? = a.slots[a.groups[group * 5 + 4] + slot]

    /** The parent of [group], or -1 at the root. */
    fun o(group: Int): Int = a.groups[group * 5 + 2]

    /** The anchor of [group]. */
    fun a(group: Int): Any = a.anchor(group)

    fun c() {
        closed = true
    }
}

class SlotTableData(@JvmField val groups: IntArray, @JvmField val slots: Array<Any?>) {
    val i: Int get() = groups.size / 5
    private val anchors = HashMap<Int, Any>()
    val visited = ArrayList<Int>()

    fun anchor(group: Int): Any = anchors.getOrPut(group) { "Anchor($group)" }

    /** Marks [group] as visited by a reader walking up from it. */
    fun i(group: Int) {
        visited.add(group)
    }

    fun c(): SlotReader = SlotReader(this)
}

class ComposerState(val c: SlotTableData, val B: Boolean)

class g_2(val c: ComposerState)

class l_2(val a: Int, val b: Int?)

open class a_2 {
    val a = ArrayList<Any?>()

    fun b(key: Any?, data: Any?) {
        a.add(data)
    }
}

class m_2(val reader: SlotReader) : a_2()
