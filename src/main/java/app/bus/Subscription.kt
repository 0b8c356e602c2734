/*
 * Pairs an event class with the callback that Bus invokes for matching events.
 */
package app.bus

import kotlin.reflect.KClass

class Subscription(
    val eventType: KClass<*>,
    val onEvent: (BusEvent) -> Unit
)
