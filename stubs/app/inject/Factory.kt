// Stands in for the Dagger-style factory interface of datatransport-runtime (not served).
package app.inject

interface Factory {
    fun create(): Any
}
