package app.search

import java.util.LinkedList

/**
 * Holds at most the three latest entries, dropping the oldest first.
 */
class BoundedHistory : LinkedList<Any?>() {
    val maxSize: Int = 3

    override fun add(element: Any?): Boolean {
        if (size >= maxSize) removeFirst()
        return super.add(element)
    }

    /**
     * With two held and three added, both old entries go, leaving the three new ones; of more
     * than three added, only the last three stay.
     */
    override fun addAll(elements: Collection<Any?>): Boolean {
        val total = size + elements.size
        if (total > maxSize) {
            repeat(minOf(total - maxSize, size)) { removeFirst() }
        }
        return super.addAll(elements.toList().takeLast(maxSize))
    }
}
