/*
 * Firebase's component container uses this factory to get a coroutine dispatcher built over one of
 * its four qualified executors, chosen by kind: 1 Blocking, 2 Lightweight, 3 UiThread, and any
 * other kind Background. The companion holds one instance per kind.
 */
package jc

import kotlinx.coroutines.asCoroutineDispatcher
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor

class ExecutorDispatcherFactory(@JvmField val kind: Int) : com.google.firebase.components.ComponentFactory<Any> {

    override fun create(container: com.google.firebase.components.ComponentContainer): Any {
        // Each create looks the executor up again and wraps it in a new dispatcher.
        return when (kind) {
            1 -> (container.get(Qualified(com.google.firebase.annotations.concurrent.Blocking::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            2 -> (container.get(Qualified(com.google.firebase.annotations.concurrent.Lightweight::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            3 -> (container.get(Qualified(com.google.firebase.annotations.concurrent.UiThread::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            else -> (container.get(Qualified(com.google.firebase.annotations.concurrent.Background::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        }
    }

    companion object {
        /**
         * Kind 0 has no branch of its own and reaches Background through else.
         */
        @JvmField val BACKGROUND = ExecutorDispatcherFactory(0)
        @JvmField val BLOCKING = ExecutorDispatcherFactory(1)
        @JvmField val LIGHTWEIGHT = ExecutorDispatcherFactory(2)
        @JvmField val UI_THREAD = ExecutorDispatcherFactory(3)
        /** Kind 4 falls to the Background executor too. */
        @JvmField val OTHER = ExecutorDispatcherFactory(4)
    }

}
