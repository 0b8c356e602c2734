/*
 * Exposes MeasurementManager's callback-based calls as suspend functions. The status, source and
 * trigger methods suspend with suspendCancellableCoroutine and give the continuation to a
 * ContinuationCallback, the only holder able to resume it. The three request-based web and
 * deletion variants never reach the manager. registerAppSource delegates to
 * CoroutineHelper.runInScope. All methods are open, so subclasses can replace them.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import androidx.lifecycle.p_2
import callbacks.ContinuationCallback
import coroutines.CoroutineHelper
import kotlinx.coroutines.suspendCancellableCoroutine
import tasks.StatusCallback

internal abstract class MeasurementClient(private val mMeasurementManager: MeasurementManager) {

    /**
     * The result is the Int the continuation is resumed with. No cancellation handler is
     * registered, so cancelling the coroutine ends the wait but not the manager call.
     */
    open suspend fun getMeasurementApiStatus(): Int {
        return suspendCancellableCoroutine { cont ->
            mMeasurementManager.getMeasurementApiStatus(
                StatusCallback(2),
                ContinuationCallback(cont)
            )
        }
    }

    open suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?
    ) {
        // inputEvent may be null and is passed to the manager as given.
        suspendCancellableCoroutine { cont ->
            mMeasurementManager.registerSource(
                attributionSource, inputEvent,
                StatusCallback(2), ContinuationCallback(cont)
            )
        }
    }

    open suspend fun registerWebSource(
        request: WebSourceRegistrationRequest
    ) {
        suspendCancellableCoroutine<Unit> {
            // Always fails with a NullPointerException.
            throw NullPointerException()
        }
    }

    open suspend fun registerTrigger(trigger: Uri) {
        suspendCancellableCoroutine { cont ->
            mMeasurementManager.registerTrigger(
                trigger, StatusCallback(2),
                ContinuationCallback(cont)
            )
        }
    }

    open suspend fun registerWebTrigger(
        request: WebTriggerRegistrationRequest
    ) {
        suspendCancellableCoroutine<Unit> {
            // Always fails with a NullPointerException.
            throw NullPointerException()
        }
    }

    open suspend fun deleteRegistrations(
        deletionRequest: DeletionRequest
    ) {
        suspendCancellableCoroutine<Unit> {
            // Always fails with a NullPointerException.
            throw NullPointerException()
        }
    }

    open suspend fun registerAppSource(
        request: AppSourceRegistrationRequest
    ) {
        CoroutineHelper.runInScope(p_2(4, this, null))
    }
}
