// Stands in for kotlinx-coroutines' BufferedChannel internals (served, but private) under the names R8 gave
// them, as the SimpleActor drain reaches them: a channel of numbered cells (c_2) with its send
// and receive counters and receive segment reached through field updaters (i, v, z), closed-ness (t),
// segment lookup (n), the receive step on a cell (B: the element, or a marker), the buffer end (r), the
// close cause (p), close (g) and close-or-cancel (h); one segment holding all cells here (k_2: id c,
// cleanPrev a); and the markers and segment size (e_2); ProducerScope (p_2) is the served one.
package cf

import java.util.concurrent.atomic.AtomicLongFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.channels.ClosedReceiveChannelException

typealias p_2 = kotlinx.coroutines.channels.ProducerScope<Any?>

object e_2 {
    @JvmField
    val b: Int = Int.MAX_VALUE

    /** The waiter was parked in the cell. */
    @JvmField
    val m = Any()

    /** No element yet, and no waiter to park. */
    @JvmField
    val n = Any()

    /** The cell can't be used: the channel is closed. */
    @JvmField
    val o = Any()
}

class k_2<E>(@JvmField val c: Long) {
    var cleaned = 0
        private set

    fun a() {
        cleaned++
    }
}

class c_2<E> {
    @Volatile
    @JvmField
    var sendersCounter = 0L

    @Volatile
    @JvmField
    var receiversCounter = 0L

    @Volatile
    @JvmField
    var receiveSegment: Any = k_2<E>(0)

    private val cells = HashMap<Long, Any?>()
    private var closed = false
    private var closeCause: Throwable? = null

    /** Whether the channel is closed (for receiving: with every sent element taken). */
    fun t(senders: Long, forReceive: Boolean): Boolean = synchronized(this) { closed && (!forReceive || receiversCounter >= senders) }

    fun n(id: Long, start: k_2<Any?>): k_2<Any?>? = if (id == start.c) start else null

    /** Takes the element of cell [claim], or parks [waiter] there; a marker when neither can be done. */
    fun B(segment: k_2<Any?>, index: Int, claim: Long, waiter: Any?): Any? = synchronized(this) {
        when {
            claim < sendersCounter -> cells.remove(claim)
            closed -> e_2.o
            waiter == null -> e_2.n
            else -> {
                cells[claim] = Waiting(waiter)
                e_2.m
            }
        }
    }

    fun r(): Long = sendersCounter

    fun p(): Throwable = closeCause ?: ClosedReceiveChannelException("Channel was closed")

    fun send(element: E) {
        val waiter = synchronized(this) {
            check(!closed) { "Channel was closed" }
            val claim = sendersCounter++
            val parked = cells[claim]
            if (parked is Waiting) {
                cells.remove(claim)
                parked.waiter
            } else {
                cells[claim] = element
                null
            }
        }
        (waiter as af.Waiter?)?.g(element, null)
    }

    fun g(cause: Throwable?): Boolean = h(cause, false)

    fun h(cause: Throwable?, cancel: Boolean): Boolean {
        val waiters = synchronized(this) {
            if (closed) return false
            closed = true
            closeCause = cause
            cells.values.filterIsInstance<Waiting>().map { it.waiter }.also { cells.values.removeAll { it is Waiting } }
        }
        waiters.forEach { (it as af.Waiter).resumeWith(Result.failure(p())) }
        return true
    }

    private class Waiting(val waiter: Any)

    companion object {
        @JvmField
        val i: AtomicLongFieldUpdater<c_2<*>> = AtomicLongFieldUpdater.newUpdater(c_2::class.java, "sendersCounter")

        @JvmField
        val v: AtomicLongFieldUpdater<c_2<*>> = AtomicLongFieldUpdater.newUpdater(c_2::class.java, "receiversCounter")

        @JvmField
        val z: AtomicReferenceFieldUpdater<c_2<*>, Any> = AtomicReferenceFieldUpdater.newUpdater(c_2::class.java, Any::class.java, "receiveSegment")
    }
}
