// Stands in for the Dagger-style provider interface of datatransport-runtime (not served).
package app.di

interface Provider {
    fun get(): Any
}
