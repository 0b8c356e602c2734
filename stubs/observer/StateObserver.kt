// Stands in for the private LifecycleEventObserver lambda of savedstate's SavedStateRegistry.performAttach
// (kind 2 of an R8-merged class): state may be saved while the owner is started, not after it stops.
package observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.savedstate.SavedStateController

class StateObserver(val kind: Int, val controller: SavedStateController) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) controller.allowRestore = true
        else if (event == Lifecycle.Event.ON_STOP) controller.allowRestore = false
    }
}
