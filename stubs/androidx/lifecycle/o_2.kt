// lifecycle's Lifecycle.State (served) under its R8 name.
package androidx.lifecycle

typealias o_2 = Lifecycle.State
