// Stands in for an unidentified library executor that queues runnables and runs them in order.
package app.tasks

class TaskQueue {
    private val queue = ArrayDeque<Runnable>()

    fun post(task: Runnable) = synchronized(queue) { queue.addLast(task) }

    fun runAll() {
        while (true) (synchronized(queue) { queue.removeFirstOrNull() } ?: return).run()
    }
}
