/*
 * Builds Firebase components that wrap one of four qualified Executors (Background, Blocking,
 * Lightweight, UiThread) in a coroutine dispatcher, picked by the kind passed to the constructor.
 * The companion holds one shared factory for each kind.
 */
package executors

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread

class ExecutorFactory(val kind: Int) : ComponentFactory<Any> {

    /**
     * Any kind other than 1, 2 or 3 falls through to Background. That includes 0 and the 4 used by
     * lite, so background and lite resolve the same executor.
     */
    override fun create(container: ComponentContainer): Any = when (kind) {
        BLOCKING -> container.get(Qualified(Blocking::class.java, Executor::class.java)).asCoroutineDispatcher()
        LIGHTWEIGHT -> container.get(Qualified(Lightweight::class.java, Executor::class.java)).asCoroutineDispatcher()
        UI -> container.get(Qualified(UiThread::class.java, Executor::class.java)).asCoroutineDispatcher()
        else -> container.get(Qualified(Background::class.java, Executor::class.java)).asCoroutineDispatcher()
    }

    companion object {
        private const val BACKGROUND = 0
        private const val BLOCKING = 1
        private const val LIGHTWEIGHT = 2
        private const val UI = 3

        /**
         * Each create call builds a new dispatcher wrapper around the executor the container
         * returns.
         */
        val blocking = ExecutorFactory(BLOCKING)
        val background = ExecutorFactory(BACKGROUND)
        val lightweight = ExecutorFactory(LIGHTWEIGHT)
        val ui = ExecutorFactory(UI)

        // Kind 4 takes the default branch
        val lite = ExecutorFactory(4)
    }
}
