// Stands in for the Dagger-style lazy provider of datatransport-runtime (not served).
package app.lazy

class LazyValue(private val producer: () -> Any?) {
    val value: Any? by lazy(producer)
}
