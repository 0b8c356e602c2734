/*
 * The concrete MovieDatabase tracks changes on the MovieEntity table. It opens SQLite through the
 * configured helper factory, with MovieTableDelegate handling the schema. It creates one shared
 * MovieDao on first use.
 */
package by.renvitro.iptv.vod.impl.database

import androidx.room.DatabaseConfiguration

import dao.MovieDao

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper

import androidx.sqlite.db.SupportSQLiteOpenHelper

import java.util.Collections
import java.util.HashMap

class MovieDatabase_Impl : MovieDatabase() {
    @Volatile
    private var movieDaoInstance: MovieDao? = null

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTables = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, shadowTables, viewTables, "MovieEntity")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The same identity hash is passed as both the current hash and the legacy hash for schema
        // checks.
        val callback = RoomOpenHelper(config, MovieTableDelegate(), MovieTableDelegate.IDENTITY_HASH, MovieTableDelegate.IDENTITY_HASH)
        val context = config.context
        val name = config.name
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration(context, name, callback, false, false))
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val converters = HashMap<Class<*>, List<Class<*>>>()
        converters[MovieDao::class.java] = Collections.emptyList()
        return converters
    }

    override fun clearAllTables() {
        // Refuses to run on the main thread, then deletes all rows inside one transaction.
        super.assertNotMainThread()
        runInTransaction { openHelper.writableDatabase.execSQL("DELETE FROM `MovieEntity`") }
    }

    override fun getMovieDao(): MovieDao {
        // Double-checked locking: the volatile field lets reads skip the lock, and the second
        // check stops two threads from creating separate DAOs.
        return movieDaoInstance ?: synchronized(this) {
            movieDaoInstance ?: MovieDao(this).also { movieDaoInstance = it }
        }
    }
}
