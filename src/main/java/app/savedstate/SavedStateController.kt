/*
 * Guards a one-time attach step for a saved-state owner. attach() runs onAttach and then adds a
 * StateObserver to the owner's lifecycle, and it may only be called while that lifecycle is still
 * INITIALIZED.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import observer.StateObserver
import androidx.savedstate.SavedStateRegistryOwner

class SavedStateController(val owner: SavedStateRegistryOwner, val onAttach: () -> Any?) {
    val registry = Any()
    var restoredState: Bundle? = null
    val components: LinkedHashMap<Any?, Any?> = LinkedHashMap()
    var consumed: Boolean = false
    var attached: Boolean = false
    var allowRestore: Boolean = true

    fun attach() {
        val lifecycle = owner.lifecycle
        // Any later lifecycle state throws, so attach must be called before the owner moves past
        // initialization.
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }
        if (attached) {
            throw IllegalStateException("SavedStateRegistry was already attached.")
        }

        // onAttach runs before attached is set to true. If it throws, no observer is added and
        // attached stays false.
        onAttach.invoke()
        owner.lifecycle.addObserver(StateObserver(2, this))
        attached = true
    }
}
