package app.iptv.api

import android.os.Handler
import android.os.Looper
import app.compat.ReflectionCompat
import app.data.CodedValue
import app.state.ErrorType
import java.io.InterruptedIOException
import java.util.concurrent.Future
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit

/**
 * A request run off the main thread whose outcome is handed to onSuccess or onError on the main
 * thread. Subclasses write the background call as doInBackground.
 */
abstract class ApiCallback : Runnable {
    @Volatile
    var future: Future<*>? = null

    abstract fun doInBackground(): ApiResult<Any?>

    abstract fun onSuccess(v: Any)

    abstract fun onError(e: CodedValue)

    fun execute(delayMs: Long): ApiCallback {
        future = executor.schedule(this, delayMs, TimeUnit.MILLISECONDS)
        return this
    }

    override fun run() {
        val result = try {
            doInBackground()
        } catch (e: InterruptedException) {
            return
        } catch (e: InterruptedIOException) {
            return
        } catch (e: Throwable) {
            ReflectionCompat.logMessages(false, e)
            ApiResult<Any>(ErrorType.NETWORK_ERROR)
        }
        // A cancelled request delivers nothing.
        if (future?.isCancelled == true) return
        Handler(Looper.getMainLooper()).post(if (result.isSuccess()) ResultDeliveryTask(this, result) else ResultDeliveryTask(result, this))
    }

    companion object {
        /** Daemon threads, so a pending request never keeps the process alive. */
        @JvmField
        val executor = MinPriorityExecutor(4).apply {
            threadFactory = ThreadFactory { task -> Thread(task, "api").apply { isDaemon = true } }
        }

        @JvmStatic
        fun execute(task: ApiCallback) = task.execute(0L)
    }
}
