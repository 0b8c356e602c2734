// Stands in for the LruCache copy that play-services-measurement (not served) carries under this R8
// name: a map in access order cut to maxSize, whose misses go to the create hook a(key); c is the lock
// and b.a the map, as the subclass reads them.
package q

open class w_2(val maxSize: Int) {
    class Entries {
        @JvmField
        val a = LinkedHashMap<Any, Any?>(0, 0.75f, true)
    }

    @JvmField
    val b = Entries()

    @JvmField
    val c = Any()

    /** Creates the value of a missing key, or null when there is none. */
    open fun a(key: Any): Any? = null

    fun get(key: Any): Any? {
        synchronized(c) { b.a[key]?.let { return it } }
        val created = a(key) ?: return null
        synchronized(c) { b.a[key]?.let { return it } }
        put(key, created)
        return created
    }

    fun put(key: Any, value: Any?) = synchronized(c) {
        b.a[key] = value
        while (b.a.size > maxSize) b.a.remove(b.a.keys.first())
    }
}
