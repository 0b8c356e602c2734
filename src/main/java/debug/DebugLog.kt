/*
 * Lets code in debug refer to ReflectionCompat by the name DebugLog.
 */
package debug

typealias DebugLog = app.compat.ReflectionCompat
