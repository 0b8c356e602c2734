/*
 * Holds the update queue and works through it one item at a time. processNext picks the first item
 * neither installed nor failed, downloads it into the cache directory while reporting progress,
 * then hands the file to DownloadSuccessCallback. Each outcome, whether an error, a direct install
 * or installRegular's delayed step, calls processNext again. So the queue advances until no item
 * is left, and then finish receives true. Items with an error are never retried, and the executor
 * is shut down when the view model is cleared.
 */
package app.update

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import app.core.AppGlobals
import app.item.ItemFile as UpdateItem
import app.search.AppUtils
import app.compat.ReflectionCompat

import by.renvitro.iptv.App

import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField

class UpdateViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * All work submitted here, including installRegular's delayed step, runs in order on one
     * thread.
     */
    val service: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    val finish = MutableLiveData<Any>(0)

    val names: ObservableField<String> = ObservableField()

    val items: ObservableArrayList<UpdateItem> = ObservableArrayList()

    override fun onCleared() {
        service.shutdown()
    }

    fun processNext() {
        // Returning here posts true to finish once every item is installed or has an error; an
        // empty list finishes at once.
        val item = items.firstOrNull { !it.installed.get() && it.error == null } ?: return finish.postValue(true)
        val startTime = System.currentTimeMillis()

        val api = AppGlobals.api
        val info = item.apkFile
        val link = info.link
        // For example, name app and version 2 give app-2 under the cache directory; an earlier
        // file of the same name is overwritten.
        val fileName = info.name + "-" + info.version
        val onProgress: (Int) -> Unit = { value ->
            item.progress.set(value)
        }
        val onSuccess = DownloadSuccessCallback(startTime, item, this)
        val onError: (Throwable) -> Unit = { e ->
            item.error = e.localizedMessage ?: e.toString()
            processNext()
        }
        try {
            ReflectionCompat.log(true, "downloadFile $link $fileName")
            val cacheDir = api.context.cacheDir
            val file = File(cacheDir, fileName)
            // A name whose canonical path falls outside cacheDir, such as ../x with version 1
            // giving ../x-1, is rejected before any connection is opened.
            if (!file.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
                throw IllegalArgumentException("Invalid file name: $fileName")
            }
            val url = URL(link)
            val connection = url.openConnection()
            connection.setRequestProperty("Accept", "application/octet-stream")
            connection.connectTimeout = 30000
            connection.readTimeout = 60000
            connection.connect()
            // contentLength is -1 when the server sends no length, which turns off progress
            // reports until the success callback sets 100.
            val contentLength = connection.contentLength
            connection.getInputStream().buffered(50000).use { input ->
                val buffer = ByteArray(50000)
                FileOutputStream(file).use { output ->
                    var total = 0L
                    var lastUpdate = 0L
                    var read = input.read(buffer)
                    while (read >= 0) {
                        total += read.toLong()
                        output.write(buffer, 0, read)
                        val now = System.currentTimeMillis()
                        // Report progress at most once per second, when the length is known
                        if (now - lastUpdate > 1000L && contentLength > 0) {
                            // With contentLength 2000000 and total 500000 this reports 25;
                            // lastUpdate starts at 0, so the first chunk reports at once.
                            onProgress((100 * total / contentLength).toInt())
                            lastUpdate = now
                        }
                        read = input.read(buffer)
                    }
                }
            }
            // onSuccess runs inside the try, so anything it throws, such as an interrupted sleep,
            // is also logged and sent to onError.
            onSuccess(file)
        } catch (e: Throwable) {
            ReflectionCompat.log(true, e)
            onError(e)
        }
    }

    companion object {

        @JvmStatic
        fun installRegular(viewModel: UpdateViewModel, file: File, item: UpdateItem) {
            val app = viewModel.getApplication<App>()
            runCatching {
                AppUtils.installApk(app, file)
            }.onFailure {
                ReflectionCompat.log(true, it)
                item.error = it.localizedMessage ?: it.toString()
                viewModel.processNext()
                return
            }

            viewModel.service.schedule(Runnable {
                item.installed.set(true)
                viewModel.processNext()
            }, 1L, TimeUnit.MINUTES)
        }

    }
}
