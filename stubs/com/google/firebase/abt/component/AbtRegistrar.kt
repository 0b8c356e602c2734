// Stands in for firebase-abt's registrar (not served): its A/B-testing component factory, which here
// builds nothing, as there is no A/B testing SDK.
package com.google.firebase.abt.component

import com.google.firebase.components.ComponentContainer

object AbtRegistrar {
    @JvmStatic
    fun a(container: ComponentContainer): Any? = null
}
