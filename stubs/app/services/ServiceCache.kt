// Stands in for androidx.core's ContextCompat.LegacyServiceMapHolder (served, but private): system
// service names by manager class, for platforms without getSystemServiceName.
package app.services

import android.content.Context
import android.view.inputmethod.InputMethodManager

object ServiceCache {
    @JvmField
    val SERVICE_NAMES: Map<Class<*>, String> = mapOf(InputMethodManager::class.java to Context.INPUT_METHOD_SERVICE)
}
