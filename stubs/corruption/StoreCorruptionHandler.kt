// Stands in for datastore-core's ReplaceFileCorruptionHandler (served) over preferences.
package corruption

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences

typealias StoreCorruptionHandler = ReplaceFileCorruptionHandler<Preferences>
