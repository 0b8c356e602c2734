// Stands in for androidx.core's ContinuationOutcomeReceiver (core 1.9+, newer than the served core):
// resumes a continuation with the result or the error an OutcomeReceiver gets.
package callbacks

import android.os.OutcomeReceiver
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationCallback<R, E : Throwable>(private val continuation: Continuation<R>) : OutcomeReceiver<R, E> {
    override fun onResult(result: R) = continuation.resume(result)

    override fun onError(error: E) = continuation.resumeWithException(error)
}
