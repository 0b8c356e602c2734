/*
 * Runs one of many small deferred actions, chosen by an integer kind, each casting the shared
 * target to the type that kind expects and acting on it when the runnable executes. Most kinds are
 * one-step UI tweaks such as moving focus, dismissing a dialog or requesting layout. Others update
 * lifecycle events, playback state, a network bandwidth meter and content-capture reports. Kind
 * and target must be paired correctly at construction, because a mismatched target fails its cast
 * with ClassCastException only when run() executes. Any kind outside 0 to 28, negative ones
 * included, falls through to the content-capture check.
 */
package app.support

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics.ContentCaptureHost
import app.analytics.SnapshotEvent
import app.audio.AudioManagerHelper
import app.callbacks.ChannelViewModel
import app.capture.CaptureEvent
import app.capture.CaptureEventType
import app.capture.ContentCaptureSession
import app.compat.InputMethodHelper
import app.timer.CountDownHelper
import app.core.ActionHolder
import app.core.OverlayHelper
import app.host.ListAdapterHolder
import app.metrics.MetricsHolder
import app.net.ReceiverHolder
import app.platform.AccessibilityView
import app.platform.SemanticsRefresher
import app.player.AudioSessionHolder
import app.player.ConnectivityReceiver
import app.player.PlayerController
import app.player.PlayerException
import app.player.PlayerMessage
import app.player.SessionListener
import app.render.ExportHolder
import app.render.RefCounter
import app.services.ServiceCache
import app.sync2.AudioSessionTask
import app.sync2.BitmapUtils
import app.sync2.EventDispatcher2
import app.sync2.PlaybackHandler
import app.tasks.TaskQueue
import app.touch.TouchHelper
import app.ui3.ConfirmDialogBinding
import app.ui3.ContinueButtonsBinding
import app.ui3.InfoBase
import app.update.UpdateViewModel
import app.video.VideoSurfaceHolder
import com.bumptech.glide.c_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.e_2
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Both kind and target are fixed at construction, so one instance performs the same action every
 * time it is run.
 */
class TaskRunnable(val kind: Int, val target: Any): Runnable {

    override fun run() {
        when (kind) {
            0-> {
                (target as ToggleHolder).setActive(true)
            }
            1-> {
                val popup = target as AutoCompletePopup
                // The showing state is read once so the indicator and the stored flag cannot
                // disagree.
                val popupShowing = popup.autoCompleteView.isPopupShowing
                popup.setPopupIndicator(popupShowing)
                popup.popupWasShowing = popupShowing
            }
            2-> {
                (target as TextInputLayout).w.requestLayout()
            }
            3-> {
                val owner = target as ProcessLifecycleOwner
                val registry = owner.y
                // ON_PAUSE is dispatched only while i is zero, and it sets v; ON_STOP below also
                // needs v, so this path never dispatches a stop without a prior pause.
                if (owner.i == 0) {
                    owner.v = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // Both events can fire in one run when i and c are zero, pause first, then stop.
                if (owner.c == 0 && owner.v) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.w = true
                }
            }
            4-> {
                val holder = target as ActionHolder
                val action = holder.pendingAction
                // The action is cleared only after run() returns; if it throws, pendingAction
                // stays set and a later run repeats it.
                if (action != null) {
                    action.run()
                    holder.pendingAction = null
                }
            }
            5-> {
                OverlayHelper.handle(target as OverlayHelper)
            }
            6-> {
                (target as ConfirmDialogBinding).run {
                    // Focusable in touch mode is set as well, otherwise requestFocus() does
                    // nothing while the device is in touch mode.
                    okButton.isFocusable = true
                    okButton.isFocusableInTouchMode = true
                    okButton.requestFocus()
                }
            }
            7-> {
                (target as ListAdapterHolder).run {
                    (executor as TaskQueue).post(ActionRunnable(5, target))
                }
            }
            8-> {
                (target as e_2).m()
            }
            9-> {
                TouchHelper.dispatch(target as TouchHelper)
            }
            10-> {
                (target as MotionRefresher).run {
                    // The flag is cleared first so refresh() runs with mMotion already false.
                    mMotion = false
                    refresh()
                }
            }
            11-> {
                (target as ExportHolder).run {
                    controller.update()
                }
            }
            12-> {
                (target as RefCounter).run {
                    // Each run lowers count by exactly one.
                    count--
                }
            }
            13-> {
                (target as ContinueButtonsBinding).continueButton.run {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                }
            }
            14-> {
                (target as Dialog).run {
                    dismiss()
                }
            }
            15-> {
                (target as ChannelViewModel).run {
                    // The timer is started before it is stored, so in this path countDownTimer
                    // only receives a running timer.
                    val timer = CountDownHelper(target)
                    timer.start()
                    countDownTimer = timer
                }
            }
            16-> {
                (target as VideoSurfaceHolder).run {
                    // The surface is detached from each listener's player before it is released,
                    // so no player keeps rendering into a released surface; the copy-on-write list
                    // lets the loop run while listeners change.
                    if (surface != null) for (callback in listeners as CopyOnWriteArrayList<SessionListener>) {
                        callback.player.setSurface(null as Surface?)
                    }
                    // Texture and surface are released and nulled, so a second run finds both null
                    // and does nothing.
                    surfaceTexture?.release()
                    surface?.release()
                    surfaceTexture = null
                    surface = null
                }
            }
            17-> {
                (target as UpdateViewModel).run {
                    processNext()
                }
            }

            18-> {
                val t = target as CarouselLayoutManager
                t.n0()
            }
            19-> {
                val t = target as EventDispatcher2
                // When get() returns null there is no metrics holder and the whole update is
                // skipped.
                val m = (t.listenerRef.get() as MetricsHolder?)
                if (m != null) {
                    // The network type is queried before the meter's lock is taken, so the query
                    // does not run while the lock is held.
                    val state = t.networkMonitor.getNetworkType()
                    val c = m.meter
                    synchronized(c) {
                        val state0 = c.networkType
                        // Example: networkType was 0 and the new state is 2, so the test passes
                        // and the reset runs; with state0 equal to 2, resetOnNetworkChange false
                        // and a known country code, nothing changes.
                        if ((state0 == 0 || c.resetOnNetworkChange) && (state0 != state || c.countryCode == null)) {
                            c.networkType = state
                            // Network type changed: reset the estimate and the sampling state
                            if (state != 1 && state != 0 && state != 8) {
                                // The country code is filled once, from the network's country ISO
                                // when available, otherwise from the default locale's country,
                                // each passed through c_2.u.
                                if (c.countryCode == null) {
                                    val context = c.context
                                    val telephonyManager =
                                        if (context != null) context.getSystemService("phone") as TelephonyManager? else null
                                    val networkCountryIso = telephonyManager?.networkCountryIso
                                    c.countryCode = if (telephonyManager != null && !TextUtils.isEmpty(networkCountryIso)) {
                                        c_2.u(networkCountryIso)
                                    } else {
                                        c_2.u(Locale.getDefault().country)
                                    }
                                }
                                // The estimate restarts from the initial bitrate for the new state
                                // before the sample is reported.
                                c.bitrateEstimate = c.initialBitrateFor(state)
                                val currentTimestamp = SystemClock.elapsedRealtime()
                                // Example: with transfers active, sampleStartTime 10000 and now
                                // 10500, the sample reports 500 ms; with none active it reports 0.
                                val elapsedTime =
                                    if (c.activeTransfers > 0) (currentTimestamp - c.sampleStartTime).toInt() else 0
                                c.notifySample(c.sampleBytes, c.bitrateEstimate, elapsedTime)
                                c.sampleStartTime = currentTimestamp
                                c.sampleBytes = 0L
                                c.totalElapsedTime = 0L
                                c.totalBytes = 0L
                                // The percentile samples are emptied so later estimates use only
                                // data from the new network.
                                val refresher2 = c.percentile
                                refresher2.samples.clear()
                                refresher2.sortOrder = -1
                                refresher2.nextIndex = 0
                                refresher2.totalWeight = 0
                            }
                        }
                    }
                }
            }
            20-> {
                (target as AccessibilityView).run {
                    // The flag is cleared first so a new hover exit can be scheduled even when
                    // this run throws.
                    hoverExitScheduled = false
                    val event = previousMotionEvent!!
                    // Only a stored hover-exit event is sent; any other stored event is treated as
                    // a broken state and throws.
                    if (event.actionMasked == MotionEvent.ACTION_HOVER_EXIT) {
                        sendHoverExitEvent(event)
                    } else {
                        throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                    }
                }
            }
            21-> {
                val t = target as SemanticsRefresher
                // Layout is forced before the semantics check so the check sees the current tree;
                // each trace section is closed in finally even when its step throws.
                Trace.beginSection("measureAndLayout")
                try {
                    t.view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    t.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // checkPending is reset only after both steps succeed, so an exception leaves it
                // set.
                t.checkPending = false
            }
            22-> {
                (target as InfoBase).run {
                    playButton.isFocusable = true
                    playButton.isFocusableInTouchMode = true
                    playButton.requestFocus()
                }
            }
            23-> {
                (target as ReceiverHolder).run {
                    (context as Context).unregisterReceiver(receiver as ConnectivityReceiver)
                }
            }
            24-> {
                (target as ConnectivityReceiver).run {
                    // Playback is only changed while state.enabled is true.
                    if (state.enabled) {
                        owner.player.updatePlayWhenReady(3, false)
                    }
                }
            }
            25-> {
                (target as AudioSessionHolder).run {
                    val provider1 = sessionProvider
                    val audioManager = AudioManagerHelper.getAudioManager(context)
                    // A fresh session id is stored on the provider before the task carrying it is
                    // built.
                    val audioSession = audioManager.generateAudioSessionId()
                    provider1.audioSessionId = audioSession
                    val task = AudioSessionTask(provider1, audioSession, 0)
                    val eventHandler = provider1.eventHandler as PlaybackHandler
                    // The task is posted only while the handler's looper thread is alive;
                    // otherwise the id is stored but the task is dropped.
                    if (eventHandler.looperHandler.looper.thread.isAlive) {
                        eventHandler.post(task)
                    }
                }
            }
            26-> {
                val target1 = target as PlayerMessage
                try {
                    synchronized(target1) {}
                    // A message cancelled after it was posted is neither delivered nor marked processed.
                    if (target1.isCanceled) return
                    try {
                        // The message is marked processed even when handleMessage throws.
                        target1.target.handleMessage(target1.type, target1.payload)
                    } finally {
                        target1.markAsProcessed(true)
                    }
                } catch (e: PlayerException) {
                    BitmapUtils.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            27-> {
                (target as View).run {
                    // Asks the input method manager for this view's context to show the soft
                    // keyboard for the view; SHOW_IMPLICIT marks the request as not made
                    // explicitly by the user.
                    with (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) InputMethodHelper.getInputMethodService(context) else
                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            InputMethodHelper.getInputMethodServiceName(context)
                        } else {
                            ServiceCache.SERVICE_NAMES.get(InputMethodManager::class.java) as String?
                        })?.let { it ->
                            context.getSystemService(it)
                        }) {
                        (this as InputMethodManager).showSoftInput(this@run, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
            28-> {
                (target as ContentCaptureHost).run {
                    // One event time is used both for the dispatch and inside the SnapshotEvent,
                    // and listeners are released afterwards.
                    val s = createEventTime()
                    dispatch(s, 1028, SnapshotEvent(8, s))
                    listeners.release()
                }
            }
            else-> {
                val t = target as ContentCaptureSession
                val r = t.isContentCaptureEnabled()
                val v = t.view
                // When content capture is disabled nothing runs, and checkPending keeps its value.
                if (r) {
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        // Layout is forced first so currentNodes() reflects pending changes before
                        // the comparison.
                        v.measureAndLayout(true)
                        val map = t.previousIds
                        // Report views that are no longer present
                        val delta = map.elements
                        val controlArray = map.metadata
                        var controlIndex: Int = 0
                        // Each metadata long holds eight control bytes; lastIndex is size minus 2,
                        // so an array shorter than 2 skips the scan entirely.
                        val lastIndex = controlArray.size - 2
                        if (lastIndex >= 0) {
                            while (true) {
                                var controlValue = controlArray[controlIndex]
                                val value =
                                    controlValue and (controlValue shl 7).inv() and -0x7f7f7f7f7f7f7f80L
                                // A group whose masked value equals the constant holds no ids to
                                // check and is skipped whole.
                                if (value != -0x7f7f7f7f7f7f7f80L) {
                                    // Example: metadata size 3 gives lastIndex 1; group 0 gives (0
                                    // - 1).inv() = 0, so 8 slots, and group 1 gives (1 - 1).inv()
                                    // = -1, whose top bit makes 7 slots.
                                    val numMappingsInGroup =
                                        8 - (controlIndex - lastIndex).inv().ushr(31)
                                    var index = 0
                                    while (index < numMappingsInGroup) {
                                        val controlByte =
                                            controlValue and 0xFFL // Check each slot of the group
                                        // A control byte below 128 marks a slot holding an id;
                                        // other bytes are passed over.
                                        if (controlByte < 128L) {
                                            // Slot position is group times eight plus offset, so
                                            // group 1 offset 3 reads element 11.
                                            val viewId:Int = delta[(controlIndex shl 3) + index]
                                            // Each id missing from the current nodes queues a
                                            // disappear event and signals the channel once per id.
                                            if (!t.currentNodes().contains(viewId)) {
                                                t.pendingEvents.add(CaptureEvent(viewId, t.eventTime, CaptureEventType.VIEW_DISAPPEAR, null))
                                                t.eventChannel.trySend(Unit)
                                            }
                                        }
                                        // Shifting by 8 brings the next slot's control byte into
                                        // the low byte.
                                        controlValue = controlValue shr 8
                                        index++
                                    }
                                    // A group with fewer than 8 slots is the last one, so the scan
                                    // ends there.
                                    if (numMappingsInGroup != 8) {
                                        break
                                    }
                                }
                                if (controlIndex == lastIndex) {
                                    break
                                } else {
                                    controlIndex++
                                }
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try { // Send appear events for the current content
                            // Appear events compare the new root with previousRoot before
                            // updateSnapshot replaces the stored state, so both scans must run
                            // first.
                            t.sendAppearEvents(v.getSemanticsOwner().rootNode(), t.previousRoot)
                        } finally {
                            Trace.endSection()
                        }
                        t.updateSnapshot(t.currentNodes())
                        t.flushPending()
                        t.checkPending = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }
        }
    }

    /**
     * Builds the message-delivery task, kind 26, for the given message.
     */
    constructor(controller: PlayerController, message: PlayerMessage) : this(26, message)

}
