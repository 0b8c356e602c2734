/*
 * Read-only Context property delegate that builds a PreferenceStore on first access and returns
 * the same instance afterwards. The volatile cachedStore is checked once without the lock and
 * again inside it, so threads racing on the first read create only one store.
 */
package app.datastore

import android.content.Context
import coroutines.TaskScope
import corruption.StoreCorruptionHandler
import lambdas.IndexedFunction
import prefstore.PreferenceStore
import prefstore.PreferenceStoreFactory
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DataStoreDelegate(
    val name: String,
    val corruptionHandler: StoreCorruptionHandler?,
    val produceMigrations: (Context) -> List<Any?>,
    val scope: TaskScope,
) : ReadOnlyProperty<Context, PreferenceStore> {

    @Volatile
    var cachedStore: PreferenceStore? = null
    val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): PreferenceStore {
        return cachedStore ?: synchronized(lock) {
            cachedStore ?: run {
                // Migrations and the factory callback receive the application context, not the
                // calling context.
                val applicationContext = thisRef.applicationContext
                PreferenceStoreFactory.create(
                    corruptionHandler,
                    produceMigrations(applicationContext),
                    scope,
                    IndexedFunction(4, applicationContext, this@DataStoreDelegate)
                ).also {
                    cachedStore = it
                }
            }
        }
    }

}
