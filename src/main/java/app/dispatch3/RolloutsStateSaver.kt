/*
 * Turns a rollouts state into assignment records and stores them in the user metadata's rollout
 * store. Each parameter value is cut to 256 characters, and the store is replaced under its own
 * lock. Only a replacement that reports a change schedules an IndexedRunnable with the stored
 * assignments on the disk-write worker.
 */
package app.dispatch3

import android.util.Log
import app.data.rollout.ConcreteRolloutAssignment
import data.rollout.RolloutsState
import metadata.UserMetadataHolder
import report.RolloutAssignmentRecord
import rollouts.RolloutAssignmentStore
import runnables.IndexedRunnable
import workers.BackgroundWorkers

class RolloutsStateSaver(
    val userMetadata: UserMetadataHolder
) {
    fun updateRolloutsState(rolloutsState: RolloutsState) {
        val metadata = userMetadata
        val records = rolloutsState.rolloutAssignments.map {
            val assignment = it as ConcreteRolloutAssignment
            var parameterValue = assignment.parameterValue
            // Parameter values are capped at 256 characters.
            if (parameterValue.length > 256) {
                // A 300-character value keeps its first 256 characters; shorter values are
                // unchanged.
                parameterValue = parameterValue.substring(0, 256)
            }
            RolloutAssignmentRecord(
                assignment.rolloutId,
                assignment.parameterKey,
                parameterValue,
                assignment.variantId,
                assignment.templateVersion
            )
        }

        // Holding the store's lock across replace and assignments keeps the submitted list
        // consistent with this replacement.
        synchronized(metadata.rolloutStore as RolloutAssignmentStore) {
            if ((metadata.rolloutStore as RolloutAssignmentStore).replace(records)) {
                val assignments = (metadata.rolloutStore as RolloutAssignmentStore).assignments()
                (metadata.workers as BackgroundWorkers).diskWrite.submit(
                    IndexedRunnable(12, metadata, assignments)
                )
            }
        }

        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d(
                "FirebaseCrashlytics",
                "Updated Crashlytics Rollout State",
                null
            )
        }
    }
}
