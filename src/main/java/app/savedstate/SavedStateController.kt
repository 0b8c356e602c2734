package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.o0_2
import app.storage.AppSettingsProvider
import observer.StateObserver
import owner.SavedStateOwner

class SavedStateController(val owner: SavedStateOwner, val onAttach: o0_2) {
    val registry = AppSettingsProvider(13)
    var restoredState: Bundle? = null
    val components: LinkedHashMap<Any?, Any?> = LinkedHashMap()
    var consumed: Boolean = false
    var attached: Boolean = false
    var allowRestore: Boolean = true

    /**
     * Attaching is allowed only once, and only while the owner's lifecycle is still INITIALIZED.
     * Otherwise it throws IllegalStateException.
     */
    fun attach() {
        val lifecycle = owner.g()
        if (lifecycle.d != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }
        if (attached) {
            throw IllegalStateException("SavedStateRegistry was already attached.")
        }

        // onAttach runs before the observer is added. The attached flag is set last, so if
        // onAttach throws, a later attach call can still go ahead.
        onAttach.invoke()
        owner.g().a(StateObserver(2, this))
        attached = true
    }
}
