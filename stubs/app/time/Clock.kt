// Stands in for datatransport-runtime's Clock (not served).
package app.time

interface Clock {
    fun getTime(): Long
}
