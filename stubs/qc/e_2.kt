// firebase-components' ComponentFactory (served) under the name R8 gave it, with create written h.
package qc

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

interface e_2 : ComponentFactory<Any?> {
    fun h(container: ComponentContainer): Any?

    override fun create(container: ComponentContainer): Any? = h(container)
}
