// Stands in for a library holder of a component whose class name a R8-merged function reads (not
// identified).
package app.component

class ComponentHolder(private val component: Any) {
    fun getComponent(): Any = component
}
