// Stands in for databinding-runtime's weak listeners (not served) as the R8-merged AppSettingsProvider
// makes them: CreateWeakListener (ReferenceFactory) builds a WeakPropertyListener (KeyedReference)
// whose WeakListener (ReferenceHolder) holds its binding weakly, with the local field id it listens for.
package app.reference

import androidx.databinding.ViewDataBinding
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

typealias ReferenceKey = ViewDataBinding

class ReferenceHolder(binding: ViewDataBinding, val localFieldId: Int, queue: ReferenceQueue<in ViewDataBinding>) :
    WeakReference<ViewDataBinding>(binding, queue) {
    var target: Any? = null
}

class KeyedReference(binding: ViewDataBinding, localFieldId: Int, queue: ReferenceQueue<*>) {
    @Suppress("UNCHECKED_CAST")
    val holder = ReferenceHolder(binding, localFieldId, queue as ReferenceQueue<in ViewDataBinding>)
}

interface ReferenceFactory {
    fun createReference(key: ReferenceKey, index: Int, queue: ReferenceQueue<*>): ReferenceHolder
}
