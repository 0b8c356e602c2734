package by.renvitro.iptv.vod.impl.database

import android.database.Cursor
import android.os.Looper

import config.DatabaseConfiguration

import dao.MovieDao

import executors.StatusCallback

import framework.DaoHolder

import persistence.DelegatingOpenHelper
import persistence.InvalidationTracker

import sqlite.SupportOpenHelper
import sqlite.SupportQuery

import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock

abstract class MovieDatabase {
    /**
     * Volatile so other threads see the holder as soon as it is assigned.
     */
    @Volatile
    var database: DaoHolder? = null

    lateinit var internalQueryExecutor: StatusCallback

    lateinit var internalOpenHelper: SupportOpenHelper

    var items: ArrayList<Any>? = null

    /**
     * Runs during base construction through the subclass override, so that override must not
     * depend on subclass fields.
     */
    val invalidationTracker: InvalidationTracker = createInvalidationTracker()

    val registry = LinkedHashMap<Any, Any>()

    val readWriteLock = ReentrantReadWriteLock()

    val suspendingTransaction = ThreadLocal<Any>()

    val sharedMap: Map<Any, Any> = Collections.synchronizedMap(mutableMapOf())

    val lookup = LinkedHashMap<Any, Any>()

    companion object {
        // Walks through delegating helpers until one of the requested type is found.
        @JvmStatic
        fun unwrapOpenHelper(type: Class<*>, openHelper: SupportOpenHelper?): Any? {
            if (type.isInstance(openHelper)) {
                return openHelper
            }
            if (openHelper is DelegatingOpenHelper) {
                return unwrapOpenHelper(type, openHelper.delegate)
            }
            return null
        }
    }

    fun assertNotMainThread() {
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            throw IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.")
        }
    }

    fun assertNotSuspendingTransaction() {
        // Throws only when this thread carries a suspending-transaction marker while no
        // transaction is open.
        if (!getOpenHelper().writableDatabase.inTransaction() && suspendingTransaction.get() != null) {
            throw IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.")
        }
    }

    open fun getAutoMigrations(autoMigrationSpecs: Map<Any, Any>): List<Any> = emptyList()

    fun getOpenHelper(): SupportOpenHelper = internalOpenHelper

    open fun getRequiredAutoMigrationSpecs(): Set<Any> = emptySet()

    open fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = emptyMap()

    fun endTransaction() {
        getOpenHelper().writableDatabase.endTransaction()
        // Only the outermost end of nested transactions triggers a refresh; compareAndSet keeps at
        // most one refresh queued.
        if (!getOpenHelper().writableDatabase.inTransaction()) {
            val tracker = invalidationTracker
            if (tracker.pendingRefresh.compareAndSet(false, true)) {
                tracker.database.internalQueryExecutor.execute(tracker.refreshRunnable)
            }
        }
    }

    fun query(query: SupportQuery): Cursor {
        // Both checks run before touching the database, so a wrong thread fails without opening
        // it.
        assertNotMainThread()
        assertNotSuspendingTransaction()
        return getOpenHelper().writableDatabase.query(query)
    }

    abstract fun createInvalidationTracker(): InvalidationTracker

    abstract fun createOpenHelper(config: DatabaseConfiguration): SupportOpenHelper

    abstract fun getMovieDao(): MovieDao
}
