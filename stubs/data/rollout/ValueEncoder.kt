// Stands in for firebase-config-interop's AutoRolloutAssignmentEncoder.RolloutAssignmentEncoder (not
// served): only the instance RolloutAssignmentBase registers; nothing here encodes through it.
package data.rollout

object ValueEncoder
