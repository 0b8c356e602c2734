// Stands in for datastore-preferences (served) under the names of the preferencesDataStore
// delegate: DataStore<Preferences> and PreferenceDataStoreFactory, whose create takes the migrations
// typed as the delegate holds them.
package prefstore

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlinx.coroutines.CoroutineScope

typealias PreferenceStore = DataStore<Preferences>

object PreferenceStoreFactory {
    @Suppress("UNCHECKED_CAST")
    fun create(
        corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
        migrations: List<Any?>,
        scope: CoroutineScope,
        produceFile: () -> File,
    ): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(corruptionHandler, migrations as List<DataMigration<Preferences>>, scope, produceFile)
}
