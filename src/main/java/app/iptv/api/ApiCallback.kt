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
 * thread. Subclasses write the background call under one of its names (doInBackground, request,
 * createRequest, createResult, load); each name falls through to the next.
 */
abstract class ApiCallback : Runnable {
    @Volatile
    var future: Future<*>? = null

    open fun doInBackground(): ApiResult<Any?> = request()

    open fun request(): ApiResult<Any?> = createRequest()

    open fun createRequest(): ApiResult<Any?> = createResult()

    open fun createResult(): ApiResult<Any?> = load()

    open fun load(): ApiResult<Any?> = throw AbstractMethodError(javaClass.name)

    abstract fun onSuccess(v: Any)

    abstract fun onError(e: CodedValue)

    fun execute(delayMs: Long): ApiCallback {
        future = executor.schedule(this, delayMs, TimeUnit.MILLISECONDS)
        return this
    }

    fun start(delayMs: Long) = execute(delayMs)

    fun load(delayMs: Long) = execute(delayMs)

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

        @JvmStatic
        fun submit(task: ApiCallback) = task.execute(0L)
    }
}
