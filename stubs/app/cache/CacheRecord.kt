// Stands in for datatransport-runtime's TransportContext.Builder (not served): a backend, a priority and
// extras, built into a transport context.
package app.cache

import app.priority.Priority

class CacheRecord {
    class Context(val backendName: String, val priority: Priority, val extras: ByteArray?)

    private var backendName: String? = null
    var priority: Priority = Priority.DEFAULT
    var extras: ByteArray? = null

    fun setBackendName(name: String?): CacheRecord {
        backendName = requireNotNull(name) { "Null backendName" }
        return this
    }

    fun build(): Context = Context(checkNotNull(backendName) { "Missing required properties: backendName" }, priority, extras)
}
