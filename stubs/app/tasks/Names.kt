// play-services-tasks' Task and SuccessContinuation (served) under the names the R8-merged
// TaggedDispatcher gives them.
package app.tasks

typealias Task = com.google.android.gms.tasks.Task<Any?>

typealias TaskContinuation = com.google.android.gms.tasks.SuccessContinuation<Any?, Any?>
