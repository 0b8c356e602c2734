// Stand in for Guava-style Consumer and Supplier interfaces that the R8-merged SwitchDispatcher
// implements (media3 copies, not served).
package app.functional

interface Consumer {
    fun accept(t: Any?)
}

interface Supplier {
    fun get(): Any?
}
