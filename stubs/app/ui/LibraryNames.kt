// lifecycle, the paging stand-in and concurrent-futures (served) under the R8 member names the merged
// lambdas of app.ui call: an owner's getLifecycle (g), Lifecycle.addObserver (a) and getCurrentState (d),
// State.isAtLeast (a), CombinedLoadStates' source (d) and mediator (e), and ResolvableFuture's
// setException (k) and set (j).
package app.ui

import androidx.concurrent.futures.ResolvableFuture
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.paging.CombinedLoadStates

fun LifecycleOwner.g(): Lifecycle = lifecycle

fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)

val Lifecycle.d: Lifecycle.State get() = currentState

fun Lifecycle.State.a(state: Lifecycle.State) = isAtLeast(state)

val CombinedLoadStates.d get() = source

val CombinedLoadStates.e get() = mediator

fun ResolvableFuture<Any?>.k(throwable: Throwable) = setException(throwable)

fun ResolvableFuture<Any?>.j(value: Any?) = set(value)
