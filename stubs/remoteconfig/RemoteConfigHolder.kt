// Stands in for firebase-config's interop component (not served): its RolloutsStateSubscriptionsHandler,
// with the rollouts-state subscribers, the activated config store and the executor they are told on.
package remoteconfig

import configs.ConfigStorage
import java.util.Collections
import java.util.concurrent.Executor

class RolloutsManager(val configStorage: ConfigStorage, val executor: Executor) {
    val subscribers: MutableSet<Any?> = Collections.synchronizedSet(LinkedHashSet())
}

class RemoteConfigComponent(val rolloutsManager: RolloutsManager)

class RemoteConfigHolder(private val component: RemoteConfigComponent) {
    fun component(): RemoteConfigComponent = component
}
