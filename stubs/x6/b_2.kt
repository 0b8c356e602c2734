// Stands in for an unidentified library class (not served) under its R8 name: a target (a) whose
// compiled suspend call i(uri, continuation) takes a URI.
package x6

import android.net.Uri
import kotlin.coroutines.Continuation

fun interface UriTarget {
    fun i(uri: Uri, continuation: Continuation<*>): Any?
}

class b_2(@JvmField val a: UriTarget)
