// Stands in for firebase-sessions' registrar (not served): the two component factories R8 left as
// statics, which here build nothing, as there is no sessions SDK to register.
package com.google.firebase.sessions

import com.google.firebase.components.ComponentContainer

object FirebaseSessionsRegistrar {
    @JvmStatic
    fun a(container: ComponentContainer): Any? = null

    @JvmStatic
    fun b(container: ComponentContainer): Any? = null
}
