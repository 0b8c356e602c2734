/*
 * Watches one lifecycle and, on ON_DESTROY, removes its subscription from Bus.subscriptions and
 * then stops observing that lifecycle.
 */
package app.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Ends one Bus subscription when its owner is destroyed.
 */
class SubscriptionObserver(private val subscription: Subscription) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every other event is ignored, so the subscription survives pause and stop.
        if (event == Lifecycle.Event.ON_DESTROY) {
            Bus.subscriptions.remove(subscription)
            source.lifecycle.removeObserver(this)
        }
    }
}
