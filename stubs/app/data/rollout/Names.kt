// firebase-config-interop's RolloutAssignment (the project's copy, data.rollout) under the name the
// Crashlytics listener casts to.
package app.data.rollout

typealias ConcreteRolloutAssignment = data.rollout.RolloutAssignment
