// Stands in for an R8-merged lambda class of the adservices measurement client (not served): kind 2 is
// the executor `Runnable::run` the MeasurementManager calls back on.
package tasks

import java.util.concurrent.Executor

class StatusCallback(val kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}
