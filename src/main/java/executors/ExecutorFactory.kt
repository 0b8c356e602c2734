package executors

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified as QualifiedKey
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor
import com.google.firebase.annotations.concurrent.Background as BackgroundQualifier
import com.google.firebase.annotations.concurrent.Blocking as BlockingQualifier
import com.google.firebase.annotations.concurrent.Lightweight as LightweightQualifier
import com.google.firebase.annotations.concurrent.UiThread as UiQualifier

class ExecutorFactory(val kind: Int) : ComponentFactory<Any> {

    /**
     * Each kind fetches the Executor registered under its qualifier and wraps it; any kind outside
     * 1..3 falls back to the background executor.
     */
    override fun create(container: ComponentContainer): Any = when (kind) {
        BLOCKING -> (container.get(QualifiedKey(BlockingQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        LIGHTWEIGHT -> (container.get(QualifiedKey(LightweightQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        UI -> (container.get(QualifiedKey(UiQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        else -> (container.get(QualifiedKey(BackgroundQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
    }

    companion object {
        /**
         * These values are compared only inside create; 0 has no branch of its own and resolves
         * through else.
         */
        private const val BACKGROUND = 0
        private const val BLOCKING = 1
        private const val LIGHTWEIGHT = 2
        private const val UI = 3

        val blocking = ExecutorFactory(BLOCKING)
        val background = ExecutorFactory(BACKGROUND)
        val lightweight = ExecutorFactory(LIGHTWEIGHT)
        val ui = ExecutorFactory(UI)

        // Kind 4 takes the default branch
        val lite = ExecutorFactory(4)
    }
}
