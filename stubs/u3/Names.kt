// Stands in for datastore-preferences-core (served) under the names R8 gave it in the decompiled
// firebase-sessions code: Preferences.Key (f_2), whose constructor is internal, so f_2(name) builds a
// string key through the public stringPreferencesKey.
package u3

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

typealias f_2<T> = Preferences.Key<T>

fun f_2(name: String): Preferences.Key<String> = stringPreferencesKey(name)
