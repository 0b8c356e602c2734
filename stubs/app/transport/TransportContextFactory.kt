// Stands in for datatransport-runtime's TransportContext (not served): its builder.
package app.transport

import app.cache.CacheRecord

object TransportContextFactory {
    @JvmStatic
    fun builder(): CacheRecord = CacheRecord()
}
