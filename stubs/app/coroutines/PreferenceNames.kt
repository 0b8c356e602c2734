// datastore-preferences-core's Preferences.asMap (served) under the name the merged suspend lambda calls.
package app.coroutines

import androidx.datastore.preferences.core.Preferences

fun Preferences.a(): Map<Preferences.Key<*>, Any> = asMap()
