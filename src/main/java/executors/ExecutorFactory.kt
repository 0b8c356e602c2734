package executors

import app.dispatch2.ComponentContainer
import components.Listener
import components.QualifiedKey
import coroutines.ExecutorWrapper
import java.util.concurrent.Executor
import qualifiers.BackgroundQualifier
import qualifiers.BlockingQualifier
import qualifiers.LightweightQualifier
import qualifiers.UiQualifier

class ExecutorFactory(val kind: Int) : Listener {

    /**
     * Each kind fetches the Executor registered under its qualifier and wraps it; any kind outside
     * 1..3 falls back to the background executor.
     */
    override fun create(container: ComponentContainer): Any = when (kind) {
        BLOCKING -> ExecutorWrapper(container.get(QualifiedKey(BlockingQualifier::class.java, Executor::class.java)) as Executor)
        LIGHTWEIGHT -> ExecutorWrapper(container.get(QualifiedKey(LightweightQualifier::class.java, Executor::class.java)) as Executor)
        UI -> ExecutorWrapper(container.get(QualifiedKey(UiQualifier::class.java, Executor::class.java)) as Executor)
        else -> ExecutorWrapper(container.get(QualifiedKey(BackgroundQualifier::class.java, Executor::class.java)) as Executor)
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
