// Stands in for androidx.paging's SingleRunner.CancelIsolatedRunnerException (not served): cancels the
// task of a runner when a newer one replaces it.
package app.runner

import kotlinx.coroutines.CancellationException

class RunnerCancellation(val runner: Any) : CancellationException("Cancelled isolated runner")
