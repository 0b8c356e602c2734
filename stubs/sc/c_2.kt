// Stand-in for FirebaseCrashlytics (not served): c_2.a() is getInstance(), .a its core with the
// start time d and the worker o.a that takes the log tasks; tasks run at once and go to logcat.
package sc

class c_2 private constructor() {
    @JvmField
    val a = Core()

    class Core {
        @JvmField
        val d = System.currentTimeMillis()

        @JvmField
        val o = Worker()
    }

    class Worker {
        @JvmField
        val a = Queue()
    }

    class Queue {
        fun a(task: Runnable) = task.run()
    }

    companion object {
        private val instance = c_2()

        @JvmStatic
        fun a() = instance
    }
}
