/*
 * Two aliases for ReflectionCompat, and a logging pass-through that spreads its varargs.
 */
package logging

import app.compat.ReflectionCompat

typealias DebugLog = ReflectionCompat
typealias Logger = ReflectionCompat

fun logMessages(capture: Boolean, vararg messages: Any?) = ReflectionCompat.logMessages(capture, *messages)
