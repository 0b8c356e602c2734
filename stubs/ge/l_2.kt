// Stands in for firebase-sessions' SettingsCache (not served) under its R8 name: its preferences store (a)
// and the session configs taken from the stored preferences (static a).
package ge

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class l_2(@JvmField val a: DataStore<Preferences>) {
    @Volatile
    var sessionConfigs: Map<Preferences.Key<*>, Any> = emptyMap()
        private set

    companion object {
        @JvmStatic
        fun a(cache: l_2, preferences: Preferences) {
            cache.sessionConfigs = preferences.asMap()
        }
    }
}
