// Stands in for a Guava-style Function that the R8-merged SwitchDispatcher implements (media3 and
// datatransport copies, not served).
package app.observe

interface Observer {
    fun apply(t: Any?): Any?
}
