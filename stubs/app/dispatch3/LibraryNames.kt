// Members of served libraries under the names the R8-merged CombinedHandler calls them by: media3's codec
// checks on ExoPlayer 2.19's MediaCodecInfo (the functional check with no performance check, and
// seamless adaptation), and play-services-tasks' addOnSuccessListener.
package app.dispatch3

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

fun MediaCodecInfo.supportsFormat(format: Format, checkPerformance: Boolean): Boolean =
    if (checkPerformance) isFormatSupported(format) else isFormatFunctionallySupported(format)

fun MediaCodecInfo.supportsAdaptation(format: Format): Boolean = isSeamlessAdaptationSupported(format)

fun <T> Task<T>.addCompletionListener(executor: Executor, listener: OnSuccessListener<in T>): Task<T> =
    addOnSuccessListener(executor, listener)
