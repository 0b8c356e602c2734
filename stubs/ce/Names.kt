// Stands in for R8-merged classes of firebase-sessions, compose and paging (not served) under the names R8
// gave them: SessionDatastoreImpl (k0_2, its store b, updated in the compiled suspend form a); the
// comparator of lifecycle messages by time (w0_2); a merged FlowCollector (d0_2: kind 1 adds to a
// snapshot list, 3 sets a motion duration scale, 7 and 8 send into a paging producer scope or channel;
// the unidentified kind 5 keeps what it collects); a merged predicate (e0_2: kind 2 lets non-null values
// through); and a producer block run in a channel's scope (o_2).
package ce

import android.os.Message
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import coroutines.callSuspend
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SessionStore(val dataStore: DataStore<Preferences>) {
    fun a(transform: suspend (Preferences) -> Preferences, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { dataStore.updateData(transform) }
}

class k0_2(@JvmField val b: SessionStore)

class w0_2 : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = (a as Message).`when`.compareTo((b as Message).`when`)
}

class d0_2(val kind: Int, val target: Any?) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> (target as MutableList<Any?>).add(value)
            3 -> (target as n1.f2_2).scaleFactor = value as Float
            7 -> (target as u6.j2_2).send(value)
            8 -> (target as cf.c_2<Any?>).send(value)
            else -> collected.add(value)
        }
    }

    val collected = java.util.Collections.synchronizedList(ArrayList<Any?>())
}

class e0_2(val kind: Int, val extra: Any?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = value != null
}

class o_2(val channel: cf.c_2<Any?>, val block: Function2<*, *, *>, val completion: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = (block as suspend (Any?) -> Any?)(u6.j2_2({ channel.send(it) }, scope))
}
