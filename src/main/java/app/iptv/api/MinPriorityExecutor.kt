/*
 * Scheduled pool that sets its worker thread to minimum priority before each task runs.
 */
package app.iptv.api

import java.util.concurrent.ScheduledThreadPoolExecutor

class MinPriorityExecutor(size: Int) : ScheduledThreadPoolExecutor(size) {

    override fun beforeExecute(t: Thread, r: Runnable) {
        t.priority = Thread.MIN_PRIORITY
    }
}
