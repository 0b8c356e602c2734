package app.bus

import com.google.android.gms.internal.measurement.j4_2
import kotlin.reflect.KClass

/**
 * Pairs an event class with the callback that Bus runs for matching events.
 */
class Subscription(
    val eventType: KClass<*>,
    val onEvent: (j4_2) -> Unit
)
