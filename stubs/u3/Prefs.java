// datastore-preferences-core's MutablePreferences (served), made through its constructor, which is
// internal to Kotlin.
package u3;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.util.Map;

public final class Prefs {
    private Prefs() {}

    @SuppressWarnings("unchecked")
    public static MutablePreferences create(Map<?, ?> preferencesMap, boolean startFrozen) {
        return new MutablePreferences((Map<Preferences.Key<?>, Object>) preferencesMap, startFrozen);
    }
}
