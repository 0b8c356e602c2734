// play-services-tasks (served) under the names the R8-merged CombinedHandler gives it: Task (TaskHandle);
// Continuation as CombinedHandler writes it (its task may be null, so it is handed to a Task as
// Continuation { then(it) }); and SuccessContinuation as CombinedHandler implements it, with then
// written onSuccess.
package tasks

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task

typealias TaskHandle = Task<Any?>

fun interface TaskContinuation {
    fun then(task: TaskHandle?): Any?
}

interface TaskSuccessContinuation : SuccessContinuation<Any?, Any?> {
    fun onSuccess(o: Any?): Task<Any?>?

    @Suppress("UNCHECKED_CAST")
    override fun then(o: Any?): Task<Any?> = onSuccess(o) as Task<Any?>
}
