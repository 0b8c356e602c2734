/*
 * Lets package app.diagnostics refer to ReflectionCompat by the name Diagnostics.
 */
package app.diagnostics

typealias Diagnostics = app.compat.ReflectionCompat
