// Stands in for compose-runtime's MutableVector (compose, not served) under its R8 name: add (b), and the
// last item taken off (pop).
package h0

class e_2(initial: Array<*>) {
    private val items = ArrayList<Any?>(initial.size)

    fun b(item: Any?): Boolean = items.add(item)

    fun pop(): Any? = if (items.isEmpty()) null else items.removeAt(items.size - 1)
}
