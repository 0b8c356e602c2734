// Stands in for firebase-installations' registrar (not served): its installations component factory,
// which here builds nothing, as there is no installations SDK.
package com.google.firebase.installations

import com.google.firebase.components.ComponentContainer

object FirebaseInstallationsRegistrar {
    @JvmStatic
    fun a(container: ComponentContainer): Any? = null
}
