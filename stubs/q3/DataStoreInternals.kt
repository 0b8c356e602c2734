// Stands in for datastore-core internals (served, but internal) under the names R8 gave them, as the
// merged suspend lambda reaches them: the store's current data (d_2, value b); the migrations run before
// first read (g_2.a over InitializerApi h0_2, in compiled suspend form); the read/init scope and its owner
// (i0_2, e0_2.c); SimpleActor (m0_2: its scope a, consumer b, channel c and remaining-message count d.i);
// PagingDataPresenter's collectFrom block (w_2); and a paging flow (f0_2).
package q3

import coroutines.callSuspend
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class d_2(@JvmField val b: Any?)

/** What migrations update the data through. */
fun interface h0_2 {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any?
}

/** A migration: whether it applies to the data, and the data after it. */
interface Migration {
    suspend fun shouldMigrate(data: Any?): Boolean

    suspend fun migrate(data: Any?): Any?
}

object g_2 {
    @JvmStatic
    fun a(migrations: List<*>, api: h0_2, continuation: Continuation<*>): Any? = callSuspend(continuation) {
        api.updateData { start ->
            var data = start
            for (migration in migrations.filterIsInstance<Migration>()) if (migration.shouldMigrate(data)) data = migration.migrate(data)
            data
        }
    }
}

class i0_2(val scope: CoroutineScope)

class e0_2(private val initializer: suspend (i0_2) -> Any?) {
    companion object {
        @JvmStatic
        fun c(owner: e0_2, scope: i0_2, continuation: Continuation<*>): Any? = callSuspend(continuation) { owner.initializer(scope) }
    }
}

class ActorScope(val scope: CoroutineScope) {
    fun o() = scope.coroutineContext
}

class Remaining {
    @JvmField
    val i: Any = AtomicInteger(0)
}

class m0_2(@JvmField val a: ActorScope, @JvmField val b: Any, @JvmField val c: cf.c_2<Any?>) {
    @JvmField
    val d = Remaining()
}

class w_2(val presenter: androidx.paging.Presenter<*>, val pagingData: Any?, val completion: Continuation<*>?) : suspend () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? {
        (presenter as androidx.paging.Presenter<Any?>).adapter.submitData(pagingData as androidx.paging.PagingData<Any?>)
        return Unit
    }
}

interface f0_2 : df.f_2
