package androidx.lifecycle

import android.os.Bundle

class SavedStateHandlesProvider(@JvmField val savedStateRegistry: r8.c_2, viewModelStoreOwner: y0_2): e7.d_2
{
    @JvmField
    var restored = false

    @JvmField
    var restoredState: Bundle? = null

    // Kind 0 builds the handles holder from the owner on first access only.
    @JvmField
    val lazyHandles: Lazy<Any?> = lazy(DeferredTask(0, viewModelStoreOwner))

    // Merges any restored state with each handle's current state; handles with empty state are
    // left out.
    override fun a(): Bundle
    {
        val result = com.bumptech.glide.c_2.a()
        val restored = this.restoredState
        if (restored != null)
        {
            result.putAll(restored)
        }

        for ((key, value) in (this.lazyHandles.value as q0_2).i)
        {
            val savedState = ((value as l0_2).a.y as a4.e0_2).a()
            if (!savedState.isEmpty())
            {
                result.putBundle(key as String, savedState)
            }
        }

        // Clearing the flag makes the next consumeRestoredState read from the registry again.
        this.restored = false
        return result
    }

    fun consumeRestoredState()
    {
        // Runs once until a() clears the flag.
        if (!this.restored)
        {
            val stored = this.savedStateRegistry.n("androidx.lifecycle.internal.SavedStateHandlesProvider")
            val result = com.bumptech.glide.c_2.a()
            val restored = this.restoredState
            if (restored != null)
            {
                result.putAll(restored)
            }

            if (stored != null)
            {
                // Registry entries overwrite restored entries that share a key.
                result.putAll(stored)
            }

            this.restoredState = result
            this.restored = true
            // Forces creation of the handles holder
            this.lazyHandles.value as q0_2
        }
    }
}
