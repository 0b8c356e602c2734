/*
 * Walks a StateList by position through a shared IntRef cursor that holds the index of the last
 * returned element, and rejects each modification with IllegalStateException.
 */
package state

import kotlin.jvm.internal.Ref

class StateListIterator<T>(
    val index: Ref.IntRef,
    val list: StateList<T>
) : MutableListIterator<T> {
    override fun add(element: T) {
        throw IllegalStateException("Cannot modify a state list through an iterator")
    }

    /**
     * With the cursor at -1 on a three-element list, next returns list[0] and moves to 0; previous
     * then returns list[0] and moves back to -1.
     */
    override fun hasNext(): Boolean = index.element < list.size - 1
    override fun hasPrevious(): Boolean = index.element >= 0
    override fun next(): T {
        val nextIndex = index.element + 1
        checkIndex(nextIndex, list.size)
        index.element = nextIndex
        return list[nextIndex]
    }

    override fun nextIndex(): Int = index.element + 1
    override fun previous(): T {
        checkIndex(index.element, list.size)
        return list[index.element--]
    }

    override fun previousIndex(): Int = index.element
    override fun remove() {
        throw IllegalStateException("Cannot modify a state list through an iterator")
    }

    override fun set(element: T) {
        throw IllegalStateException("Cannot modify a state list through an iterator")
    }
}
