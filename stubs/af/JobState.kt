// kotlinx-coroutines' job state (served; kept private there) under the R8 names the merged
// app.ui.DispatchLambda reads: a Deferred (g0_2), the state of one (o1_2.c.get: a1_2 while incomplete,
// p_2 with its cause when it failed or was cancelled, else its value).
package af

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

typealias g0_2 = Deferred<*>

interface a1_2

class p_2(@JvmField val a: Throwable)

object JobStates {
    private object Incomplete : a1_2

    @OptIn(ExperimentalCoroutinesApi::class)
    fun get(job: Deferred<*>): Any? = when {
        !job.isCompleted -> Incomplete
        else -> job.getCompletionExceptionOrNull()?.let { p_2(it) } ?: job.getCompleted()
    }
}

object o1_2 {
    @JvmField
    val c = JobStates
}
