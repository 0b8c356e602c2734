/*
 * Keeps a version number and listener entries, and when a new version is published it hands a task
 * for each live entry to that entry's executor. A second mode, built from a dispatcher, instead
 * tracks one WorkHandle under a suspending lock and replaces it only for a newer version, or for
 * the same version while dirty. The fields runner, listeners and lock hold different types
 * depending on the constructor, so each method only works on an instance from its matching
 * constructor.
 */
package app.sync2

import android.content.Context
import app.dispatch3.TaggedDispatcher
import app.jobs.WorkHandle
import app.runner.RunnerCancellation
import app.support.TaskRunnable
import app.sync.LockFactory
import app.sync.SuspendLock
import app.tasks.PendingRunnable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

class ConfigWatcher {
    companion object {
        var instance: ConfigWatcher? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ConfigWatcher {
            // Synchronized, so concurrent callers share one instance built from the first context.
            var local = instance
            if (local == null) {
                local = ConfigWatcher(context)
                instance = local
            }
            return local
        }
    }

    val runner: Any
    var version: Int = 0
    val listeners: Any
    var lock: Any? = null
    var dirty = false

    val currentVersion: Int
        get() = synchronized(lock!!) { version }

    constructor(singleRunner: TaggedDispatcher, dirty: Boolean) {
        this.runner = singleRunner
        this.listeners = LockFactory.newLock()
        this.dirty = dirty
    }

    constructor(context: Context) {
        this.lock = Any()
        this.runner = SharedExecutors.backgroundExecutor()
        this.listeners = CopyOnWriteArrayList<ListenerEntry>()
        // Work starts on the background executor as soon as the instance is constructed.
        this.version = 0
        (runner as Executor).execute(PendingRunnable(16, this, context))
    }

    suspend fun awaitAndRun(i: WorkHandle) {
        val v = this.listeners as SuspendLock
        v.lock()
        try {
            // Only clears the handle if it is still i, so a newer task stored by tryUpdate is not
            // dropped.
            if (i === lock) {
                lock = null
            }
        } finally {
            v.unlock(null)
        }
    }

    /**
     * Replaces the current task with [i] unless a still running one has a higher [version],
     * or the same one while [dirty] is false. A replaced task is cancelled and awaited first.
     */
    suspend fun tryUpdate(w: Int, i: WorkHandle): Boolean {
        val v = this.listeners as SuspendLock
        v.lock()
        return try {
            // With version 3 still running, w = 4 replaces, w = 3 replaces only when dirty, and w
            // = 2 returns false.
            val current = lock as WorkHandle?
            val replace = if (current?.isRunning() == true) {
                val running = version
                running < w || (running == w && dirty)
            } else {
                true
            }
            if (!replace) return false

            // The old task is cancelled and joined while the lock is held, so at most one task is
            // ever stored.
            if (current != null) {
                current.cancel(RunnerCancellation(runner as TaggedDispatcher))
                current.join()
            }
            lock = i
            version = w
            true
        } finally {
            v.unlock(null)
        }
    }

    fun publish(newVersion: Int) {
        // Collected listeners are removed first; a CopyOnWriteArrayList allows this removal during
        // its own iteration.
        var d = listeners as CopyOnWriteArrayList<ListenerEntry>
        // Drop entries whose listener has been collected.
        for (n in d) {
            val get = n.listener.get()
            if (get == null) d.remove(n)
        }
        // The iterator taken under the monitor is a snapshot, so notifying happens outside the
        // lock.
        val iterator: Iterator<ListenerEntry> = synchronized(lock!!) {
            // A repeat publish of the version already marked dirty notifies nobody.
            if (dirty && version == newVersion) {
                return
            }
            dirty = true
            version = newVersion
            (listeners as CopyOnWriteArrayList<ListenerEntry>).iterator()
        }
        while (iterator.hasNext()) {
            val n = iterator.next()
            n.executor.execute(TaskRunnable(19, n))
        }
    }
}
