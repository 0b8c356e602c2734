// Stands in for firebase-datatransport's registrar (not served): its transport-factory component
// factories, which here build nothing, as there is no transport runtime to register.
package com.google.firebase.datatransport

import com.google.firebase.components.ComponentContainer

object TransportRegistrar {
    @JvmStatic
    fun a(container: ComponentContainer): Any? = null

    @JvmStatic
    fun b(container: ComponentContainer): Any? = null

    @JvmStatic
    fun c(container: ComponentContainer): Any? = null
}
