// Stands in for the Crashlytics core (firebase-crashlytics, not served) as the R8-merged TaggedDispatcher
// reaches it: the breadcrumb handler over the core (start time, disk worker, the log it writes
// breadcrumbs to), the controller with its worker, its report sender and the unsent-reports task, the
// uncaught-exception task, and the wait on a task.
package app.crash

import android.util.Log
import app.settings.SettingsProvider
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import workers.BackgroundWorkers

class CrashCore(val startTime: Long = System.currentTimeMillis(), val workers: BackgroundWorkers = BackgroundWorkers()) {
    val log = CopyOnWriteArrayList<String>()
}

class BreadcrumbHandler(val core: CrashCore)

/** Writes one message to the core's log, timestamped from the core's start. */
class CrashTask(val core: CrashCore, val elapsedMillis: Long, val message: String, val kind: Int) : Runnable {
    override fun run() {
        core.log.add("$elapsedMillis $message")
    }
}

class CrashWorker(private val executor: Executor = Executors.newSingleThreadExecutor()) : Executor by executor {
    fun submitTask(callable: Callable<Task<Any?>>): Task<Any?> =
        Tasks.call(executor, callable).continueWithTask { it.result }
}

class CrashTasks(val worker: CrashWorker = CrashWorker())

class ReportingCoordinator {
    val sent = CopyOnWriteArrayList<String?>()

    fun submitReports(executor: Executor?, sessionId: String?): Task<Any?> {
        sent.add(sessionId)
        return Tasks.forResult(null)
    }
}

class UnsentReports {
    private val source = TaskCompletionSource<Any?>()
    val task: Task<Any?> get() = source.task

    fun complete(value: Any?): Boolean = source.trySetResult(value)
}

class CrashController(
    val tasks: CrashTasks = CrashTasks(),
    val reportingCoordinator: ReportingCoordinator = ReportingCoordinator(),
    val unsentReports: UnsentReports = UnsentReports(),
) {
    val crashes = CopyOnWriteArrayList<Throwable?>()

    companion object {
        /** Logs the app-exception analytics events of the reports found on disk; none here. */
        @JvmStatic
        fun sendReports(controller: CrashController): Task<Any?> = Tasks.forResult(null)
    }
}

class CrashHandlingTask(
    val controller: CrashController,
    val timestamp: Long,
    val exception: Throwable?,
    val thread: Thread,
    val settingsProvider: SettingsProvider?,
) : Callable<Task<Any?>> {
    override fun call(): Task<Any?> {
        controller.crashes.add(exception)
        Log.d("FirebaseCrashlytics", "Crash recorded at $timestamp on ${thread.name}")
        return Tasks.forResult(settingsProvider?.getSettingsSync())
    }
}

object TaskUtils {
    /** The task's result, waited for up to four seconds on any thread, the main one included. */
    @JvmStatic
    fun awaitResult(task: Task<*>): Any? {
        val latch = CountDownLatch(1)
        task.addOnCompleteListener(Executor { it.run() }) { latch.countDown() }
        if (!latch.await(4, TimeUnit.SECONDS)) throw TimeoutException()
        if (task.isSuccessful) return task.result
        throw task.exception ?: IllegalStateException("Task was cancelled")
    }
}
