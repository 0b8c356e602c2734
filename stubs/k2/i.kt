// Stands in for concurrent-futures' CallbackToFutureAdapter.Completer (its fields are private there) under
// the R8 name the merged app.ui.DispatchLambda reaches: its tag (a), future (b, whose delegate i is a
// served ResolvableFuture), cancellation future (c) and whether a result was set (d).
package k2

import androidx.concurrent.futures.ResolvableFuture

class SafeFuture(@JvmField val i: ResolvableFuture<Any?> = ResolvableFuture.create())

class i(@JvmField var a: Any? = null) {
    @JvmField
    var b: SafeFuture? = SafeFuture()

    @JvmField
    var c: ResolvableFuture<Void>? = ResolvableFuture.create()

    @JvmField
    var d = false
}
