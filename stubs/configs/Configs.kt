// Stands in for firebase-config's ConfigContainer and ConfigCacheClient (not served): the activated config
// with its rollout assignments, and the store that loads it.
package configs

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import data.rollout.RolloutAssignment

class ConfigContainer(val configs: Map<String, String> = emptyMap(), val rolloutAssignments: Set<RolloutAssignment> = emptySet())

class ConfigStorage(@Volatile var container: ConfigContainer? = null) {
    fun load(): Task<Any?> = Tasks.forResult(container)
}
