// Stands in for datastore-preferences-core (served) under the names R8 gave it in the
// firebase-sessions code: Preferences.Key (f_2), whose constructor is internal, so f_2(name) builds a
// string key through the public stringPreferencesKey; MutablePreferences (b_2), made from a map of
// preferences; and the edit lambda (c_2) that hands a mutable copy of the preferences to a transform.
package u3

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

typealias f_2<T> = Preferences.Key<T>

fun f_2(name: String): Preferences.Key<String> = stringPreferencesKey(name)

typealias b_2 = androidx.datastore.preferences.core.MutablePreferences

fun b_2(preferencesMap: Map<*, *>, startFrozen: Boolean): androidx.datastore.preferences.core.MutablePreferences =
    Prefs.create(preferencesMap, startFrozen)

class c_2(val transform: suspend (Any?) -> Any?, val completion: kotlin.coroutines.Continuation<*>?, val kind: Int) :
    suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences {
        val mutable = preferences.toMutablePreferences()
        transform(mutable)
        return mutable
    }
}
