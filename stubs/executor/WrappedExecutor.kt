// Stands in for datatransport-runtime's SafeLoggingExecutor (internal there) under the name the
// PlatformFactory builds it by: runs each task on the wrapped executor and logs what a task
// throws instead of letting it end the thread. kind is the R8-merged class's switch (2 for this one).
package executor

import android.util.Log
import java.util.concurrent.Executor

class WrappedExecutor(val kind: Int, private val delegate: Executor) : Executor {
    override fun execute(command: Runnable) = delegate.execute {
        try {
            command.run()
        } catch (e: Exception) {
            Log.e("Executor", "Background execution failure.", e)
        }
    }
}
