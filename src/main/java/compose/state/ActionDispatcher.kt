/*
 * Routes a single-argument call to one of several behaviours chosen by an integer kind, each
 * acting on the captured target and the argument. The branches complete tasks, shut down a runner
 * when its effect job ends, dismiss dialogs, filter downloadable packages and announce the result
 * on the event bus, update progress, and register snapshots and state reads under their locks.
 * Others attach a player listener, match ids and resolve typefaces. Each branch casts the target
 * and argument to its own types, so a mismatched pair throws ClassCastException.
 */
package compose.state

import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import app.bus.Bus
import app.bus.FilesEvent
import app.bus.NoFilesEvent
import app.data.ApkFile
import app.data.BoxInfo
import app.data.CodedValue
import app.handler.DispatchLambda
import androidx.fragment.app.Fragment
import app.item.ItemFile
import app.keyboard.KeyboardSettingsDialog
import app.network.NetworkFragment
import app.sync.SyncListener
import app.sync.SyncTask
import app.youtubeapi.YouTubePlayerBridge
import collection.ReadSet
import core.AdsHolder
import font.FontResolver
import font.TypefaceRequest
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import logging.Logger
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import state.GlobalSnapshot
import state.RecordHolder
import state.SnapshotReceiver
import state.SnapshotResult

/**
 * kind selects the branch in invoke, and the target is cast to that branch's type; any kind above
 * 11 falls through to the typeface branch.
 */
class ActionDispatcher(val kind: Int, val target: Any?) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> { // CompletableTask
                (target as CompletableTask as ResultConsumer).accept(p1)
                Unit
            }
            1 -> { // effect job completion
                val state = target as CompletionState
                val cause = p1 as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                cancellation.initCause(cause)
                // The cancellation carries the job's own failure as its cause. Under stateLock, a
                // live runner job is marked ShuttingDown, cancelled and given a completion
                // handler. With no runner, the cancellation is kept as closeCause and the state
                // goes straight to ShutDown. compareAndSet from null means an earlier shutdown
                // reason is never overwritten.
                synchronized(state.stateLock) {
                    val job = state.runnerJob
                    if (job != null) {
                        state.stateFlow.compareAndSet(null, ShutdownReason.ShuttingDown)
                        job.cancel(cancellation)
                        state.pendingResume = null
                        job.onCompletion(DispatchLambda(3, state, cause))
                    } else {
                        state.closeCause = cancellation
                        state.stateFlow.compareAndSet(null, ShutdownReason.ShutDown)
                    }
                    Unit
                }
            }
            2 -> { // KeyboardSettingsDialog
                val keyboardDialog = target as KeyboardSettingsDialog
                val value = p1 as String
                keyboardDialog.dialog?.dismiss()
                keyboardDialog.onResult?.invoke(value)
                Unit
            }
            3 -> { // NetworkFragment filter
                val fragment: Fragment = target as NetworkFragment
                val iterable = p1 as List<*>?
                // keeps the files meant for this device or login that are newer than the installed version
                val list = iterable?.filter {
                    val apkFile = it as ApkFile
                    // requireNotNull throws IllegalArgumentException if the fragment has no
                    // context while the list is being filtered.
                    val context = requireNotNull(fragment.currentContext())
                    // A file qualifies when its device list is empty, when any entry is a
                    // substring of the build fingerprint, or when a "user_login_" entry, with that
                    // prefix removed, equals the configured login.
                    if (apkFile.devices.isEmpty() || apkFile.devices.any { device -> (device as String) in Build.FINGERPRINT } || apkFile.devices.filter { device -> (device as String).startsWith("user_login_") }.any { device -> (device as String).removePrefix("user_login_") == AdsHolder.config.getLogin() }) {
                        var installedVersion = 0
                        try {
                            // A package that is not installed makes getPackageInfo throw; the
                            // error is logged and the installed version stays 0, so any positive
                            // version counts as newer. For example, version 5 against installed 3
                            // is kept, and 3 against 3 is dropped.
                            installedVersion = context.packageManager.getPackageInfo(apkFile.packageName, 0).versionCode
                        } catch (e: Throwable) {
                            Logger.log(false, e)
                        }
                        apkFile.version > installedVersion
                    } else {
                        false
                    }
                } ?: emptyList()

                // A null list or an empty result sends NoFilesEvent, so each call posts exactly
                // one of the two events.
                if (list.isNotEmpty()) {
                    Bus.send(FilesEvent(list as List<ApkFile>))
                } else {
                    Bus.send(NoFilesEvent)
                }
                Unit
            }
            4 -> { // SyncTask
                val task = target as SyncTask
                p1 as Throwable?
                task.release(null)
                Unit
            }
            5 -> { // ItemFile progress
                val item = target as ItemFile
                val value = p1 as Int
                val progress = item.progress
                progress.set(value)
                Unit
            }
            6 -> { // TypeReference
                (p1 as KTypeProjection).toString()
            }
            7 -> { // AlertDialog
                val dialog: Dialog = target as AlertDialog
                p1 as CodedValue
                dialog.hide()
                Unit
            }
            8 -> { // GlobalSnapshot
                // The target builds the snapshot from the receiver. Its id is then added to the
                // global open ids inside the global lock, so concurrent read-modify-write updates
                // do not lose ids.
                val snapshot = (target as (SnapshotReceiver) -> SnapshotResult)(p1 as SnapshotReceiver)
                synchronized(GlobalSnapshot.lock) {
                    GlobalSnapshot.openIds = GlobalSnapshot.openIds.withId(snapshot.id())
                }
                snapshot
            }
            9 -> { // RecordHolder apply
                val holder = target as RecordHolder
                synchronized(holder.lock) {
                    // Both the current entry and its scope must be set; the !! throws
                    // NullPointerException otherwise.
                    val entry = holder.current!!
                    val scope = entry.currentScope!!
                    val token = entry.currentToken
                    var reads = entry.currentReads
                    // The read set is created on the first recorded read and stored both as
                    // currentReads and under the scope in scopeReads, so later reads in the same
                    // scope reuse it.
                    if (reads == null) {
                        reads = ReadSet()
                        entry.currentReads = reads
                        entry.scopeReads.put(scope, reads)
                    }
                    entry.record(p1, token, scope, reads)
                }
                Unit
            }
            10 -> { // YouTube listener
                (target as YouTubePlayerListener).also { (p1 as YouTubePlayer).addListener(it) }
                Unit
            }
            11 -> { // BoxInfo match
                val id = target as String
                val boxInfo = p1 as BoxInfo
                // Acts as a predicate that is true only when the box's id equals the captured
                // string.
                boxInfo.id == id
            }
            else -> { // FontResolver
                val resolver = target as FontResolver
                val request = p1 as TypefaceRequest
                // Resolves the typeface with the family cleared, keeping weight, style, synthesis
                // and cache key, and returns the resolved value.
                resolver.resolve(TypefaceRequest(
                    fontFamily = null,
                    fontWeight = request.fontWeight,
                    fontStyle = request.fontStyle,
                    fontSynthesis = request.fontSynthesis,
                    resourceLoaderCacheKey = request.resourceLoaderCacheKey
                )).value
            }
        }
    }

    constructor(task: SyncTask, listener: SyncListener) : this(4, task)
}
