package by.renvitro.iptv.vod.impl.database

import android.content.Context

import config.DatabaseConfiguration

import dao.MovieDao

import app.movie.SwitchDelegate

import framework.FrameworkOpenHelper

import helpers.HelperConfiguration

import persistence.InvalidationTracker
import persistence.OpenHelperCallback

import sqlite.SupportOpenHelper

import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class MovieDatabase_Impl : MovieDatabase() {
    @Volatile
    private var movieDaoInstance: MovieDao? = null

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTables = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        // Only the MovieEntity table is tracked; there are no shadow tables or views.
        return InvalidationTracker(this, shadowTables, viewTables, "MovieEntity")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportOpenHelper {
        val callback = OpenHelperCallback(config, SwitchDelegate(12, this))
        val context = config.context as Context
        val name = config.name as String?
        HelperConfiguration(context, name, callback)
        return FrameworkOpenHelper(context, name, callback)
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Any, Any>): List<Any> = ArrayList()

    override fun getRequiredAutoMigrationSpecs(): Set<Any> = HashSet()

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val converters = HashMap<Class<*>, List<Class<*>>>()
        // MovieDao is registered with no required type converters.
        converters[MovieDao::class.java] = Collections.emptyList()
        return converters
    }

    override fun getMovieDao(): MovieDao {
        // The volatile field allows the unlocked read; the second check inside the lock ensures
        // only one MovieDao is ever built.
        return movieDaoInstance ?: synchronized(this) {
            movieDaoInstance ?: MovieDao(this).also { movieDaoInstance = it }
        }
    }
}
