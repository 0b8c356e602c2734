// kotlinx-coroutines' Job (served) under the name the SingleRunner.Holder copy gives it.
package app.jobs

typealias WorkHandle = kotlinx.coroutines.Job
