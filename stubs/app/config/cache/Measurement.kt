// Stands in for the parts of play-services-measurement (not served) that the AppConfigCache
// reaches: the config manager (MeasurementStore) with its database of stored EES configs and its cache,
// the measurement service with its verbose log, and the initialization checks.
package app.config.cache

import android.util.Log
import com.google.android.gms.internal.measurement.e0_2
import q.w_2

class ConfigRecord(val appId: String, val payload: Any?)

class ConfigDatabase {
    private val records = HashMap<String, ConfigRecord>()

    fun loadConfig(appId: String): ConfigRecord? = synchronized(records) { records[appId] }

    fun storeConfig(appId: String, payload: ByteArray) = synchronized(records) { records[appId] = ConfigRecord(appId, payload) }
}

class ConfigManager(val database: ConfigDatabase)

class MeasurementLogger(private val level: Int) {
    val verbose: MeasurementLogger get() = MeasurementLogger(Log.VERBOSE)

    fun log(value: Any?, message: String) {
        if (Log.isLoggable("FA", level)) Log.println(level, "FA", "$message: $value")
    }
}

class MeasurementService(val logger: MeasurementLogger = MeasurementLogger(Log.INFO)) {
    companion object {
        @JvmStatic
        fun checkInitialized(component: Any?) {
            checkNotNull(component) { "Component not created" }
        }
    }
}

object Checks {
    @JvmStatic
    fun checkInitialized(component: Any?) = MeasurementService.checkInitialized(component)
}

class MeasurementStore(val manager: ConfigManager, val service: Any? = MeasurementService()) {
    val configCache: w_2 = AppConfigCache(this)

    fun checkState() = check(service != null) { "Measurement service not started" }

    fun parseConfig(appId: String, payload: ByteArray?): e0_2? = payload?.let { e0_2(appId, it) }

    fun updateConfig(appId: String, config: e0_2?) {
        if (config == null) synchronized(configCache.c) { configCache.b.a.remove(appId) } else configCache.put(appId, config)
    }
}
