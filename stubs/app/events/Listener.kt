// firebase-components' ComponentFactory (served) as the R8-merged SwitchDispatcher implements it: create
// is written buildComponents.
package app.events

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

interface Listener : ComponentFactory<Any?> {
    fun buildComponents(container: ComponentContainer): Any?

    override fun create(container: ComponentContainer): Any? = buildComponents(container)
}
