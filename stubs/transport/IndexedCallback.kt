// Stands in for an R8-merged OnSuccessListener class of firebase-config (not served): kind 9 tells a
// rollouts subscriber the rollouts state of the config once it has loaded.
package transport

import app.dispatch3.RolloutsStateSaver
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import configs.ConfigContainer
import data.rollout.RolloutsState
import remoteconfig.RolloutsManager

class IndexedCallback(val manager: RolloutsManager, val task: Task<*>, val subscriber: RolloutsStateSaver, val kind: Int) :
    OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        val container = result as ConfigContainer? ?: return
        val state = RolloutsState(HashSet(container.rolloutAssignments))
        manager.executor.execute { subscriber.updateRolloutsState(state) }
    }
}
