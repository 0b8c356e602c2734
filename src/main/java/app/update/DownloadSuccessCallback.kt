/*
 * Runs once a file has finished downloading. It pads the elapsed time up to the item's configured
 * delay, sets progress to 100, then installs through either installRegular or
 * AppUtils.installWithPm. A failed direct install falls back or records an error. Each branch ends
 * with UpdateViewModel.processNext being called, directly or later, so the queue moves on.
 */
package app.update

import android.app.Application

import app.item.ItemFile as UpdateItem
import app.search.AppUtils
import app.compat.ReflectionCompat

import java.io.File

import kotlin.jvm.functions.Function1

class DownloadSuccessCallback(
    val startTime: Long,
    val item: UpdateItem,
    val viewModel: UpdateViewModel
) : Function1<File, Any?> {
    override fun invoke(file: File): Any? {
        val duration = System.currentTimeMillis() - startTime
        val info = item.apkFile
        // Keep the download step visible for at least the configured delay
        val durationMillis = info.delay * 1000
        // For example, delay 5 gives 5000 ms: a download that took 3200 ms sleeps the calling
        // thread another 1800 ms, and one that took 6000 ms does not sleep.
        if (duration < durationMillis) {
            Thread.sleep(durationMillis - duration)
        }

        val progress = item.progress
        progress.set(100)

        if (info.useRegularInstall) {
            UpdateViewModel.installRegular(viewModel, file, item)
        } else {
            // A non-zero installWithPm result becomes an exception so it takes the same onFailure
            // path as a thrown error; installed is set before processNext so the next search skips
            // this item.
            runCatching {
                val app = viewModel.getApplication<Application>()
                if (AppUtils.installWithPm(app, file) != 0) throw IllegalStateException(
                    "Can't use direct install"
                )
                item.installed.set(true)
                viewModel.processNext()
            }.onFailure {
                ReflectionCompat.log(true, it)
                // Required items fall back to the regular install instead of failing; others get
                // an error text, which also keeps processNext from picking them again.
                if (info.isRequired) {
                    UpdateViewModel.installRegular(viewModel, file, item)
                } else {
                    item.error = it.localizedMessage ?: it.toString()
                    viewModel.processNext()
                }
            }
        }
        return Unit
    }

}
