// Stands in for androidx.collection's LongList and MutableLongList (the served collection 1.1.0 has
// neither): longs in a growable array.
package app.collection

open class LongListBase(initialCapacity: Int) {
    @JvmField
    var content = LongArray(initialCapacity)

    @JvmField
    var size = 0

    operator fun get(index: Int): Long {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("Index $index must be in 0..${size - 1}")
        return content[index]
    }
}

class GrowableLongList(initialCapacity: Int) : LongListBase(initialCapacity) {
    fun add(value: Long) {
        if (size == content.size) content = content.copyOf(maxOf(size + 1, size * 3 / 2))
        content[size++] = value
    }
}
