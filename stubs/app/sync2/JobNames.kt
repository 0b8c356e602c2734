// kotlinx-coroutines' Job.isActive (served) under the name the SingleRunner.Holder copy calls.
package app.sync2

fun kotlinx.coroutines.Job.isRunning(): Boolean = isActive
