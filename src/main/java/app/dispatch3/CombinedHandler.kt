/*
 * Multi-purpose callback whose entry points each cast target to the type they need, and in then
 * and handle also branch on kind. It scores codecs against a track format, continues tasks, drains
 * or parses input streams, uploads log batches over HTTP, registers a rollouts subscriber with a
 * remote-config component, and wraps a config container in a task. An instance only works through
 * the entry point that matches the target it was built with; any other call fails with a
 * ClassCastException.
 */
package app.dispatch3

import android.util.Log
import app.playlist.M3uParser
import callables.TaskCallable
import cct.CctBackend
import codecs.CodecInfo
import codecs.CodecMimeTypes
import codecs.CodecScorer
import com.bumptech.glide.e_2
import com.bumptech.glide.f_2
import components.DeferredHandler
import components.DeferredProvider
import configs.ConfigContainer
import configs.ConfigStorage
import failures.EncodingFailureException
import formats.TrackFormat
import json.JsonEncoderConfig
import json.JsonEncoderContext
import logs.LogBatch
import logs.LogBatchResponse
import app.tv.ChannelRepository
import remoteconfig.RemoteConfigHolder
import requests.SendRequest
import streams.StreamHandler
import tasks.TaskContinuation
import tasks.TaskHandle
import tasks.TaskSuccessContinuation
import transport.IndexedCallback
import transport.SendResponse
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.jvm.internal.Ref

/** Callback whose behaviour depends on [kind]; [target] holds the object it acts on. */
class CombinedHandler(
    val kind: Int,
    val target: Any?,
) : DeferredHandler, TaskContinuation, CodecScorer, StreamHandler, TaskSuccessContinuation {

    /**
     * Returns 1 when the codec's MIME type equals the format's sample MIME type or its
     * alternative, and the codec both supports the format (second argument false) and supports
     * adaptation. Otherwise it returns 0; for example, a matching MIME type without adaptation
     * support still scores 0.
     */
    override fun score(o: Any?): Int {
        val format = target as TrackFormat
        val codecInfo = o as CodecInfo
        val mimeType = codecInfo.mimeType
        if (mimeType != format.sampleMimeType && mimeType != CodecMimeTypes.alternativeMimeType(format)) {
            return 0
        }
        if (codecInfo.supportsFormat(format, false) && codecInfo.supportsAdaptation(format)) {
            return 1
        }
        return 0
    }

    override fun then(task: TaskHandle?): Any? {
        // Kind 2 releases one count of a latch and yields null, and kind 3 returns the task
        // produced by the callable. Any other kind runs the runnable and returns f_2.q(null). The
        // incoming task is ignored in every case.
        when (kind) {
            2 -> {
                (target as CountDownLatch).countDown()
                return null
            }
            3 -> return (target as TaskCallable).call() as TaskHandle
            else -> {
                (target as Runnable).run()
                return f_2.q(null)
            }
        }
    }

    @Throws(IOException::class)
    override fun handle(stream: InputStream?): Any? {
        // Kind 6 only counts bytes; every other kind parses the stream as an M3U playlist using
        // the repository's locale.
        when (kind) {
            6 -> {
                // Counts the bytes read from the stream.
                val counter = target as Ref.IntRef
                val buffer = ByteArray(50000)
                var read: Int
                // Reads in 50000-byte chunks until read returns -1; for example, a 120000-byte
                // stream read in full chunks adds 50000, 50000 and then 20000.
                do {
                    read = stream!!.read(buffer)
                    if (read != -1) {
                        counter.element += read
                    }
                } while (read != -1)
                return Unit
            }
            else -> {
                val request = target as ChannelRepository
                return M3uParser.parse(stream!!, true, request.settings.locale)
            }
        }
    }

    /**
     * Posts the request's LogBatch as gzip-compressed JSON and maps the outcome to a SendResponse
     * holding a status code, an optional redirect URL and the next-request wait in milliseconds.
     */
    @Throws(IOException::class)
    fun send(request: SendRequest): SendResponse {
        val backend = target as CctBackend
        val url = request.url as URL
        val tag = e_2.x("CctTransportBackend")
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed here; 301, 302 and 307 come back to the caller with their
        // Location URL.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoder = backend.dataEncoder
                    val body = request.body as LogBatch
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoder.config as JsonEncoderConfig
                    val context = JsonEncoderContext(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    context.encode(body)
                    context.finish()
                    context.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            e_2.t("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return SendResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            e_2.t("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return SendResponse(500, null, 0L)
        } catch (e: EncodingFailureException) {
            e_2.t("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return SendResponse(400, null, 0L)
        } catch (e: IOException) {
            e_2.t("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return SendResponse(400, null, 0L)
        }
        val responseCode = connection.responseCode
        val statusTag = e_2.x("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        e_2.o(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        e_2.o(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")
        // Any non-redirect status other than 200 returns with no URL and a zero wait, without
        // reading the body.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return SendResponse(responseCode, null, 0L)
            }
            connection.inputStream.use { inputStream ->
                val responseStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                responseStream.use {
                    val nextRequestMillis =
                        LogBatchResponse.parse(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                    return SendResponse(responseCode, null, nextRequestMillis)
                }
            }
        }
        // Only redirects reach this point; the Location header becomes the URL the caller can
        // retry against.
        val headerField = connection.getHeaderField("Location")
        return SendResponse(responseCode, URL(headerField), 0L)
    }

    /**
     * Adds the saver to the rollouts manager's subscriber set, then loads stored config and
     * attaches an IndexedCallback built from the manager, the task and the saver, run on the
     * manager's executor.
     */
    override fun onAvailable(provider: DeferredProvider?) {
        val subscriber = target as RolloutsStateSaver
        val manager = (provider!!.get() as RemoteConfigHolder).component().rolloutsManager
        (manager.subscribers as MutableSet<Any?>).add(subscriber)
        val task = (manager.configStorage as ConfigStorage).load()
        task.addCompletionListener(manager.executor as Executor, IndexedCallback(manager, task, subscriber, 9))
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
        }
    }

    /**
     * Ignores the success result and returns f_2.q applied to the held config container.
     */
    override fun onSuccess(o: Any?): TaskHandle? {
        val container = target as ConfigContainer
        return f_2.q(container)
    }
}
