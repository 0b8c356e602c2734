// play-services-tasks' Task, SuccessContinuation and OnCompleteListener (served) under the names the
// R8-merged TaggedDispatcher and SwitchDispatcher give them.
package app.tasks

typealias Task = com.google.android.gms.tasks.Task<Any?>

typealias TaskContinuation = com.google.android.gms.tasks.SuccessContinuation<Any?, Any?>

/** The Remote Config fetch task. */
typealias ConfigFetchTask = com.google.android.gms.tasks.Task<Boolean>

/** OnCompleteListener of the Remote Config fetch, as the R8-merged SwitchDispatcher writes it. */
interface CompletionListener : com.google.android.gms.tasks.OnCompleteListener<Boolean> {
    fun onConfigFetched(configFetchTask: ConfigFetchTask)

    override fun onComplete(task: com.google.android.gms.tasks.Task<Boolean>) = onConfigFetched(task)
}
