// firebase-components' Deferred.DeferredHandler and Provider (served) as the R8-merged CombinedHandler
// implements them: handle is written onAvailable.
package components

import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

typealias DeferredProvider = Provider<Any?>

interface DeferredHandler : Deferred.DeferredHandler<Any?> {
    fun onAvailable(provider: DeferredProvider?)

    override fun handle(provider: Provider<Any?>) = onAvailable(provider)
}
