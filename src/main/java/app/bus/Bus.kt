/*
 * Process-wide event bus. subscribe stores an event class and its callback as a Subscription in
 * the shared list and attaches a SubscriptionObserver to the owner's lifecycle. send then calls,
 * synchronously on the caller's thread, every stored callback whose class matches the event,
 * subclasses included.
 */
package app.bus

import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KClass

object Bus {

    val subscriptions = mutableListOf<Subscription>()

    @Suppress("UNCHECKED_CAST")
    fun <T : BusEvent> subscribe(
        lifecycleOwner: LifecycleOwner,
        eventType: KClass<T>,
        onEvent: (T) -> Unit
    ) {
        with(
            Subscription(
                eventType,
                onEvent as (BusEvent) -> Unit
            )
        ) {
            subscriptions.add(this)
            lifecycleOwner.lifecycle.addObserver(
                SubscriptionObserver(this)
            )
        }
    }

    fun send(event: BusEvent) {
        subscriptions
            .mapNotNull {
                if (it.eventType.isInstance(event)) {
                    it
                } else {
                    null
                }
            }
            .forEach {
                it.onEvent(event)
            }
    }

}
