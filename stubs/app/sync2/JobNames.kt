// kotlinx-coroutines' Job.isActive (served) under the name the decompiled SingleRunner.Holder copy calls.
package app.sync2

fun kotlinx.coroutines.Job.isRunning(): Boolean = isActive
