/*
 * On a cache miss for a key, loads that key's config record from the owner's database, parses its
 * payload and stores it through the owner. It then reads the entry back from a copy of the owner's
 * config cache. It returns null when the database has no record for the key.
 */
package app.config.cache

import common.LogUtil
import q.w_2

class AppConfigCache(private val owner: MeasurementStore) : w_2(20) {
    override fun a(key: Any): Any? {
        val key = key as String

        LogUtil.checkNotEmpty(key)

        // The owner's state check runs before the database is read, so a failing check stops the
        // load before any lookup.
        owner.checkState()

        LogUtil.checkNotEmpty(key)

        val database = owner.manager.database
        Checks.checkInitialized(database)
        val record = database.loadConfig(key) ?: return null

        (owner.service as MeasurementService).logger.let { MeasurementService.checkInitialized(it); it }
            .verbose
            .log(key, "Populate EES config from database on cache miss. appId")
        // The following lookup finds an entry only if updateConfig stored it under this same key.
        owner.updateConfig(key, owner.parseConfig(key, record.payload as ByteArray?))

        // Copy of the cache contents, taken while holding the cache's lock
        val cache = owner.configCache
        val snapshot = synchronized(cache.c) {
            val entries = cache.b.a.entries
            val copy = LinkedHashMap<Any?, Any?>(entries.size)
            for (entry in cache.b.a.entries) {
                copy[entry.key] = entry.value
            }
            copy
        }
        // A key absent from the copy gives null, which the nullable cast passes through.
        return snapshot[key] as com.google.android.gms.internal.measurement.e0_2?
    }
}
