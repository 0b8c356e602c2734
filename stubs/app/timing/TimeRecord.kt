// Stands in for a media3 value with a time in microseconds (not served; not identified), which the
// R8-merged SwitchDispatcher's Guava functions read.
package app.timing

class TimeRecord(val timeUs: Long, val value: Any? = null)
