// Stands in for play-services-measurement's phenotype flag registry and flag supplier (not served), as
// the PlatformFactory reads them: flag values set by name (none until set), and a supplier of
// one flag's value.
package app.config.cache

import java.util.concurrent.ConcurrentHashMap

object FlagRegistry {
    /** Flag values by name; a flag missing here has its default. */
    @JvmField
    val flags: MutableMap<String, Any> = ConcurrentHashMap()
}

interface FlagSupplier {
    fun supply(): Any
}
