package events

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class EventFlow {
    /**
     * A shared flow that buffers up to 16 events for its collectors, dropping the oldest when full.
     */
    @JvmField
    val events = MutableSharedFlow<Event>(0, 16, BufferOverflow.DROP_OLDEST)

    /**
     * Emits an event to the collectors of [events].
     *
     * This is a suspending function and should be called within a coroutine context.
     *
     * @param event The event instance to emit.
     */
    suspend fun emit(event: Event) {
        events.emit(event)
    }

    /**
     * Emits an event without suspending.
     *
     * @param event The event instance to emit.
     */
    fun post(event: Event) {
        // DROP_OLDEST means the buffer never fills, so tryEmit always succeeds. With no collectors
        // and no replay, the event is discarded.
        events.tryEmit(event)
    }
}
