/*
 * Gathers many unrelated callback interfaces into one object, where each constructor fixes an
 * integer kind and a target. Each callback casts target to the type it expects, so a method works
 * only on an instance built with a matching target. Kind is read only in create, then and the
 * kind-only constructor; other methods depend on target alone. Crash handling flows from
 * onUncaughtException, which submits a CrashHandlingTask and blocks on it, into then, which sends
 * reports once settings arrive. onEvent turns analytics events into breadcrumbs on the handler
 * that registerReceiver stores in target.
 */
package app.dispatch3

import android.content.Context
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.util.SparseArray
import android.widget.EditText
import android.widget.TextView
import androidx.profileinstaller.ProfileInstallReceiver
import app.analytics.EventLogger
import app.analytics.ReceiverRegistrar
import app.base.ValueBox
import app.binding.InputBinding
import app.compat.Api28Helper
import app.compat.LegacyHelper
import app.config.AppSettings
import app.context.ContextHelper
import app.coroutines.LoadTariffTask
import app.crash.BreadcrumbHandler
import app.crash.CrashController
import app.crash.CrashHandlingTask
import app.crash.CrashTask
import app.crash.TaskUtils
import app.di.Provider
import app.ui3.SpeechBarBinding
import app.ui3.SpeechBarBindingImpl
import app.errors.SessionFailure
import app.events.AnalyticsEventListener
import app.flow.ToggleHolder
import app.flow.ValueCollector
import app.format.Identifiers
import app.format.TrackGroup
import app.hints.HintAction
import app.host.ListAdapterHolder
import app.inject.Factory
import app.input.InputListener
import app.lazy.LazyValue
import app.listeners.OnEventListener
import app.measurement.AnalyticsConnectorImpl
import app.paging.AbortException
import app.paging.AccessHint
import app.paging.MeasurementStore
import app.paging.ScopedBlock
import app.paging.ViewportHint
import app.playback.PlaybackConfig
import app.playback.PlaybackPeriod
import app.profile.ResultCallback
import app.scheduler.AlarmScheduler
import app.scheduler.Uploader
import app.scheduler.WorkHandle
import app.scope.CoroutineHelper
import app.session.SessionConfig
import app.settings.SettingsProvider
import app.source.AnalyticsService
import app.source.EventDispatcher
import app.source.SchedulerParts
import app.source.ServiceCallback
import app.source.TrackGroupArray
import app.state.StateTracker
import app.store.EventStore
import app.stream.UpstreamFlow
import app.tasks.Task
import app.tasks.TaskContinuation
import app.text.TextViewHelper
import app.time.Clock
import app.timing.WallClock
import app.uptime.UptimeClock
import app.wiring.UploaderParts
import com.google.android.gms.internal.measurement.i1_2
import com.google.android.gms.internal.measurement.l1_2
import com.google.android.gms.internal.measurement.y0_2
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.TimeoutException
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared implementation of several callbacks; [kind] selects the behaviour of members
 * that serve more than one purpose, and [target] holds the object they act on.
 */
class TaggedDispatcher :
    ToggleHolder,
    InputListener,
    ReceiverRegistrar,
    AnalyticsEventListener,
    EventLogger,
    ServiceCallback,
    TaskContinuation,
    Factory,
    Provider,
    ResultCallback {

    /**
     * Selects branches in create, then and the kind-only constructor; the other constructors
     * assign fixed values such as 29, 6, 19, 18, 16 and 5.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable because registerReceiver replaces it after construction; each callback casts it to
     * its own expected type, so a mismatched target throws ClassCastException only when that
     * callback runs.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Leaves target null, so only members that accept a null target, such as onEvent and
     * getHolder, work until registerReceiver sets one.
     */
    constructor(kind: Int, dummy: Boolean) {
        this.kind = kind
    }

    constructor(context: Context) {
        kind = 29
        target = ContextHelper(context, 9, false)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 12, 14 and 27 get dedicated targets; every other kind falls through to a
        // ListAdapterHolder that receives this instance.
        when (kind) {
            12 -> target = PlaybackConfig(5, 1.0f, false)
            14 -> target = SparseArray<Any?>()
            // Chosen by platform level: API 28 and above get Api28Helper, older devices get
            // LegacyHelper.
            27 -> target = if (Build.VERSION.SDK_INT >= 28) Api28Helper(15) else LegacyHelper(15)
            else -> target = ListAdapterHolder(this)
        }
    }

    constructor(enabled: Boolean) {
        kind = 6
        target = StateTracker(this, enabled)
    }

    constructor(view: TextView) {
        kind = 19
        target = TextViewHelper(view)
    }

    constructor(text: EditText) {
        kind = 18
        target = InputBinding(text)
    }

    /**
     * Kind 16 makes then take the crash-time branch, which reads the controller from this task.
     */
    constructor(task: CrashHandlingTask, tag: String) {
        kind = 16
        target = task
    }

    /**
     * dispatchViewportHint reads this store as its target.
     */
    constructor(pageFetcherSnapshot: MeasurementStore) {
        kind = 5
        target = pageFetcherSnapshot
    }

    /**
     * The attached service is not used; the period's own callback is asked to continue loading
     * that same period.
     */
    override fun onServiceAttached(analyticsService: AnalyticsService) {
        val holder =
            target as PlaybackPeriod
        holder.callback.onContinueLoading(holder)
    }

    override fun onInputChanged() {
        // Copies the current text of the speech input into the model when one is bound; with no
        // model the change is dropped.
        val panel: SpeechBarBinding = target as SpeechBarBindingImpl
        val text = panel.speechInput.text.toString()
        val listener = panel.mModel
        if (listener != null) {
            listener.set(text)
        }
    }

    /**
     * Overwrites whatever target the constructor set, so later onEvent calls write breadcrumbs to
     * this handler; the debug line appears only when the tag is loggable at level 3 (DEBUG).
     */
    override fun registerReceiver(receiver: BreadcrumbHandler) {
        target = receiver
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    fun dispatchViewportHint(viewportHint: ViewportHint) {
        val holder = target as MeasurementStore

        // The store's own dispatcher must have been built through the kind-only constructor's
        // default branch, or this cast fails.
        val downstream = holder.dispatcher.target as ListAdapterHolder

        // A hint that is not an AccessHint passes null as the first argument, while the full hint
        // still travels inside the HintAction.
        downstream.applyHint(viewportHint as? AccessHint, HintAction(4, viewportHint))
    }

    override fun create(): Any {
        // Kind 20 builds an AlarmScheduler from SchedulerParts; any other kind assumes
        // UploaderParts and passes its seven fields to Uploader in order.
        return when (kind) {
            20 -> {
                val parts = target as SchedulerParts
                AlarmScheduler(parts.clock as Clock, parts.store as EventStore)
            }

            else -> {
                val parts = target as UploaderParts
                Uploader(
                    parts.first as LazyValue,
                    parts.second as LazyValue,
                    parts.third as LazyValue,
                    parts.fourth as LazyValue,
                    parts.fifth as WorkHandle,
                    parts.sixth as WorkHandle,
                    parts.seventh as EventStore
                )
            }
        }
    }

    /**
     * Builds a new EventStore on every call, with fresh wall and uptime clocks, from the Context
     * held in the ValueBox target.
     */
    override fun get(): Any {
        val context = (target as ValueBox).value as Context
        val wallClock = WallClock(10)
        val uptimeClock = UptimeClock(10)
        return EventStore(context, wallClock, uptimeClock, 15, false)
    }

    override fun onCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Maps the installer result code to its name, logs it and records the code on the receiver
     * target; code 9 and any unknown code log an empty message.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged at error level with data as the throwable, so data must then
        // be a Throwable or null, or the cast throws.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Continues after settings load: kind 16 runs at crash time with a CrashHandlingTask target,
     * and any other kind runs at startup with an InputBinding target whose value is the
     * controller.
     */
    override fun then(result: Any?): Task {
        when (kind) {
            16 -> {
                val settings = result as AppSettings?
                val controller = (target as CrashHandlingTask).controller
                val task: Task
                if (settings == null) {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Received null app settings, cannot send reports at crash time.",
                        null
                    )
                    // Without settings no report is sent, but a task is still returned to the
                    // caller.
                    task = com.bumptech.glide.f_2.q(null)
                } else {
                    // Both report submissions start here, and their tasks are passed together as
                    // one list.
                    task = com.bumptech.glide.f_2.z(
                        Arrays.asList(
                            CrashController.sendReports(controller),
                            controller.reportingCoordinator.submitReports(controller.tasks.worker, null)
                        )
                    )
                }
                return task
            }

            else -> {
                val settings = result as AppSettings?
                val binding = target as InputBinding
                val task: Task
                if (settings == null) {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Received null app settings at app startup. Cannot send cached reports",
                        null
                    )
                    task = com.bumptech.glide.f_2.q(null)
                } else {
                    // At startup the sends are not awaited; unsentReports is completed right after
                    // both are started.
                    val controller = binding.value as CrashController
                    CrashController.sendReports(controller)
                    controller.reportingCoordinator.submitReports(controller.tasks.worker, null)
                    controller.unsentReports.complete(null)
                    task = com.bumptech.glide.f_2.q(null)
                }
                return task
            }
        }
    }

    fun onAttached(dispatcher: EventDispatcher?) {
    }

    /**
     * Wraps the downstream collector in a LoadTariffTask before collecting the upstream flow held
     * in target.
     */
    override suspend fun collect(collector: ValueCollector) {
        (target as UpstreamFlow).collect(LoadTariffTask(collector, 3))
    }

    fun getSessionConfig(): SessionConfig? {
        return null
    }

    fun getHolder(): SessionFailure? {
        return target as SessionFailure?
    }

    override fun onEvent(name: String, params: Bundle) {
        val handler = target as BreadcrumbHandler?
        if (handler != null) {
            try {
                // Prefixes the JSON form of the event with the breadcrumb marker; if serialization
                // fails, only this event is skipped and a warning is logged.
                val breadcrumb = "\$A\$:" + serializeEvent(name, params)
                val core = handler.core
                // Breadcrumb time is relative to the core's start time, so a start of 1,000 ms and
                // a current time of 4,500 ms gives 3,500.
                val elapsedMillis = System.currentTimeMillis() - core.startTime
                // The write runs on the disk-write worker, not on the calling thread.
                core.workers.diskWrite.submit(CrashTask(core, elapsedMillis, breadcrumb, 0))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    fun getUuid(): UUID {
        return Identifiers.DEFAULT_UUID
    }

    override fun logEvent(params: Bundle) {
        (target as AnalyticsConnectorImpl).logEvent("clx", "_ae", params)
    }

    fun getState(): Int {
        return 1
    }

    fun onPrepared() {
        val period = target as PlaybackPeriod
        // Only the call that brings the pending count to zero or below builds the track groups;
        // with a count of 2, the first call leaves 1 and returns, and the second reaches 0 and
        // goes on.
        if (--period.pendingPrepareCount > 0) {
            return
        }
        // The first pass only sizes the array, so wrappers with 2 and 3 groups give 5 slots.
        var totalGroupCount = 0
        for (wrapper in period.wrappers) {
            wrapper.ensurePrepared()
            totalGroupCount += wrapper.trackGroups.length
        }
        val groups = arrayOfNulls<TrackGroup>(totalGroupCount)
        var groupIndex = 0
        // The second pass copies groups in wrapper order, and groupIndex runs across all wrappers:
        // 0 to 1 for the first wrapper above, 2 to 4 for the second.
        for (wrapper in period.wrappers) {
            wrapper.ensurePrepared()
            val wrapperGroupCount = wrapper.trackGroups.length
            var index = 0
            while (index < wrapperGroupCount) {
                wrapper.ensurePrepared()
                groups[groupIndex] = wrapper.trackGroups.get(index)
                index++
                groupIndex++
            }
        }
        // The merged groups are stored on the period before the callback, so the callback sees
        // them.
        period.trackGroups = TrackGroupArray(groups)
        period.callback.onPrepared(period)
    }

    fun onUncaughtException(settingsProvider: SettingsProvider?, thread: Thread, ex: Throwable?) {
        val controller = target as CrashController
        // Holding the controller's lock makes concurrent uncaught exceptions wait, so they are
        // handled one at a time.
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + ex + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val currentTimeMillis = System.currentTimeMillis()
            // Handling runs on the controller's worker while this thread blocks in awaitResult
            // until the task finishes or the wait throws.
            val task = controller.tasks.worker.submitTask(
                CrashHandlingTask(controller, currentTimeMillis, ex, thread, settingsProvider)
            )
            try {
                TaskUtils.awaitResult(task)
            } catch (e: TimeoutException) {
                // Timeouts and other failures are logged and swallowed, so the method returns
                // normally in every case.
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * Registers a listener at most once: the stored pairs are searched under the list's own lock,
     * and a duplicate logs a warning and returns without registering.
     */
    fun registerOnEventListener(listener: OnEventListener) {
        val sdk = target as l1_2
        val listeners = sdk.c
        val wrapper = synchronized(listeners) {
            for (index in 0 until listeners.size) {
                if (listener == (listeners[index] as Pair<*, *>).first) {
                    Log.w("FA", "OnEventListener already registered.")
                    return
                }
            }
            // The listener is stored with its wrapper as a pair, so later duplicate checks compare
            // against the pair's first element.
            val created = i1_2(listener)
            listeners.add(Pair(listener, created))
            created
        }
        // Only the listed exception types from the direct call lead on to the fallback below; any
        // other exception propagates to the caller.
        if (sdk.f != null) {
            try {
                sdk.f.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: Exception) {
                when (e) {
                    is RemoteException,
                    is BadParcelableException,
                    is IllegalArgumentException,
                    is IllegalStateException,
                    is NetworkOnMainThreadException,
                    is NullPointerException,
                    is SecurityException,
                    is UnsupportedOperationException ->
                        Log.w(
                            "FA",
                            "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                        )

                    else -> throw e
                }
            }
        }
        // Fall back to registering on the dynamite thread.
        sdk.c(y0_2(sdk, wrapper, 3))
    }

    fun onDetached(dispatcher: EventDispatcher?) {
    }

    fun isEnabled(name: String?): Boolean {
        return false
    }

    suspend fun retryOnFailure(
        retries: Int,
        block: Function1<*, *>,
    ) {
        try {
            // The block runs inside a ScopedBlock tied to this instance and the given retry count.
            CoroutineHelper.runScoped(ScopedBlock(this, retries, block, null))
        } catch (e: AbortException) {
            // Only aborts raised for this instance are swallowed.
            if (e.owner !== this) throw e
        }
    }

    companion object {
        /**
         * Produces an object with "name" and a "parameters" object holding each bundle key as is,
         * so an empty bundle gives empty parameters; values that JSONObject rejects raise
         * JSONException, which onEvent catches.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun serializeEvent(name: String, params: Bundle): String {
            val event = JSONObject()
            val eventParams = JSONObject()
            for (key in params.keySet()) {
                eventParams.put(key, params.get(key))
            }
            event.put("name", name)
            event.put("parameters", eventParams)
            return event.toString()
        }
    }
}
