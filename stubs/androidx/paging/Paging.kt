// Stands in for androidx.paging (paging-common and paging-runtime are not served), with only what the VOD
// grid uses: a PagingSource loaded page by page through a Pager's flow of PagingData (cachedIn shares it),
// shown by a PagingDataAdapter that asks for the next page as its last items are bound, and the load
// states it reports. Pages are only appended (a page's prevKey is not followed); a refresh, from
// PagingDataAdapter.refresh() or PagingSource.invalidate(), starts a new generation from the initial key.
// The adapter's differ (e) is there under the R8 names the VOD code reaches it by.
package androidx.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.yield

open class PagingConfig(
    val pageSize: Int,
    val prefetchDistance: Int = pageSize,
    val enablePlaceholders: Boolean = true,
    val initialLoadSize: Int = pageSize * 3,
)

abstract class PagingSource<Key, Value> {
    private val invalidatedCallbacks = CopyOnWriteArrayList<() -> Unit>()

    @Volatile
    var invalid: Boolean = false
        private set

    abstract suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value>

    /** The key a refresh after this source is invalidated loads first, given what was loaded. */
    abstract fun getRefreshKey(state: PagingState<Key, Value>): Key?

    fun invalidate() {
        if (invalid) return
        invalid = true
        invalidatedCallbacks.forEach { it() }
    }

    fun registerInvalidatedCallback(onInvalidatedCallback: () -> Unit) {
        invalidatedCallbacks += onInvalidatedCallback
        if (invalid) onInvalidatedCallback()
    }

    class LoadParams<Key>(val key: Key?, val loadSize: Int) {
        /** The key, as the loaders call it. */
        fun key(): Key? = key
    }

    sealed class LoadResult<Key, Value> {
        data class Page<Key, Value>(
            val data: List<Value>,
            val prevKey: Key?,
            val nextKey: Key?,
            val itemsBefore: Int = COUNT_UNDEFINED,
            val itemsAfter: Int = COUNT_UNDEFINED,
        ) : LoadResult<Key, Value>() {
            companion object {
                const val COUNT_UNDEFINED = Int.MIN_VALUE
            }
        }

        data class Error<Key, Value>(val throwable: Throwable) : LoadResult<Key, Value>()
    }
}

/** What a generation had loaded: its pages and the last position shown. */
class PagingState<Key, Value>(
    val pages: List<PagingSource.LoadResult.Page<Key, Value>>,
    val anchorPosition: Int?,
    val config: PagingConfig,
    val leadingPlaceholderCount: Int,
)

enum class LoadType { REFRESH, PREPEND, APPEND }

sealed class LoadState(val endOfPaginationReached: Boolean) {
    class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached)

    object Loading : LoadState(false)

    class Error(val error: Throwable) : LoadState(false)
}

data class LoadStates(val refresh: LoadState, val prepend: LoadState, val append: LoadState)

data class CombinedLoadStates(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState,
    val source: LoadStates,
    val mediator: LoadStates? = null,
)

/** One generation of loaded pages: what a PagingSource has given so far. */
class PagingData<T> internal constructor(internal val generation: Generation<*, T>)

class Pager<Key, Value>(
    val config: PagingConfig,
    val initialKey: Key? = null,
    val pagingSourceFactory: () -> PagingSource<Key, Value>,
) {
    /** A new PagingData each time the current source is invalidated, from the key it gives for a refresh. */
    val flow: Flow<PagingData<Value>> = flow {
        var key = initialKey
        while (true) {
            val invalidated = CompletableDeferred<Unit>()
            val source = pagingSourceFactory()
            source.registerInvalidatedCallback { invalidated.complete(Unit) }
            val generation = Generation(config, key, source)
            emit(PagingData(generation))
            invalidated.await()
            key = source.getRefreshKey(generation.state())
        }
    }
}

/** Shares one upstream collection, and so one set of loaded pages, among the collectors in [scope]. */
fun <T> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> = shareIn(scope, SharingStarted.Lazily, 1)

internal class Generation<Key, Value>(private val config: PagingConfig, private var nextKey: Key?, val source: PagingSource<Key, Value>) {
    interface Listener {
        fun onInserted(position: Int, count: Int)

        fun onStates(states: CombinedLoadStates)
    }

    val items = ArrayList<Value>()
    private val pages = ArrayList<PagingSource.LoadResult.Page<Key, Value>>()
    val listeners = CopyOnWriteArrayList<Listener>()
    var states = combined(LoadState.NotLoading(false), LoadState.NotLoading(false))
        private set
    private var refreshed = false
    private var lastAccessed = -1
    private val appendRequests = Channel<Unit>(Channel.CONFLATED)
    private val mutex = Mutex()

    /** Loads the first page, then each next page asked for, until the caller is cancelled. */
    suspend fun run() {
        mutex.withLock { if (!refreshed) load(LoadType.REFRESH) }
        for (request in appendRequests) {
            // Asked for while the grid binds a row: the load starts after that pass, not inside it.
            yield()
            mutex.withLock { if (states.append is LoadState.NotLoading && nextKey != null) load(LoadType.APPEND) }
        }
    }

    fun state() = PagingState(pages.toList(), lastAccessed.takeIf { it >= 0 }, config, 0)

    /** Asks for the next page once [index] comes within the prefetch distance of the end. */
    fun access(index: Int) {
        lastAccessed = index
        val append = states.append
        if (index >= items.size - 1 - config.prefetchDistance && append is LoadState.NotLoading && !append.endOfPaginationReached &&
            states.refresh is LoadState.NotLoading) appendRequests.trySend(Unit)
    }

    private suspend fun load(type: LoadType) {
        update(type, LoadState.Loading)
        val size = if (type == LoadType.REFRESH) config.initialLoadSize else config.pageSize
        val result = try {
            source.load(PagingSource.LoadParams(nextKey, size))
        } catch (e: CancellationException) {
            update(type, LoadState.NotLoading(false))
            throw e
        }
        if (type == LoadType.REFRESH) refreshed = true
        when (result) {
            is PagingSource.LoadResult.Page -> {
                val position = items.size
                items.addAll(result.data)
                pages += result
                nextKey = result.nextKey
                listeners.forEach { it.onInserted(position, result.data.size) }
                states = combined(LoadState.NotLoading(false), LoadState.NotLoading(nextKey == null))
                listeners.forEach { it.onStates(states) }
                if (lastAccessed >= 0) access(lastAccessed)
            }
            is PagingSource.LoadResult.Error -> update(type, LoadState.Error(result.throwable))
        }
    }

    private fun update(type: LoadType, state: LoadState) {
        states = if (type == LoadType.REFRESH) combined(state, states.append) else combined(states.refresh, state)
        listeners.forEach { it.onStates(states) }
    }

    private fun combined(refresh: LoadState, append: LoadState): CombinedLoadStates {
        val source = LoadStates(refresh, LoadState.NotLoading(true), append)
        return CombinedLoadStates(refresh, source.prepend, append, source)
    }
}

/**
 * Shows the items of the PagingData last submitted. A new generation replaces the whole list
 * (notifyDataSetChanged), so [diffCallback] is not consulted.
 */
abstract class PagingDataAdapter<T, VH : RecyclerView.ViewHolder>(val diffCallback: DiffUtil.ItemCallback<T>) :
    RecyclerView.Adapter<VH>() {
    private var generation: Generation<*, T>? = null
    private val loadStateListeners = CopyOnWriteArrayList<(CombinedLoadStates) -> Unit>()
    private val listener = object : Generation.Listener {
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)

        override fun onStates(states: CombinedLoadStates) = loadStateListeners.forEach { it(states) }
    }

    /** Shows [pagingData] and loads its pages as they are asked for; returns only when cancelled. */
    suspend fun submitData(pagingData: PagingData<T>) {
        val next = pagingData.generation
        if (next !== generation) {
            generation?.listeners?.remove(listener)
            generation = next
            next.listeners += listener
            notifyDataSetChanged()
            listener.onStates(next.states)
        }
        next.run()
    }

    /** The item at [position], asking for the next page when it is near the end. */
    protected fun getItem(position: Int): T? = generation?.let {
        it.access(position)
        it.items[position]
    }

    fun peek(index: Int): T? = generation?.items?.get(index)

    /** The differ under the R8 name the VOD code reaches it by: it submits data in isolation. */
    val e = Differ(this)

    override fun getItemCount(): Int = generation?.items?.size ?: 0

    fun refresh() {
        generation?.source?.invalidate()
    }

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        loadStateListeners += listener
        generation?.let { listener(it.states) }
    }

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        loadStateListeners -= listener
    }
}

/**
 * AsyncPagingDataDiffer as the VOD code reaches it (R8 names): the count of submissions (i)
 * and its presenter (h), whose runner (g) runs one submission at a time (y, in compiled suspend form);
 * a newer one cancels the one running.
 */
class Differ<T>(adapter: PagingDataAdapter<T, *>) {
    val i = java.util.concurrent.atomic.AtomicInteger()
    val h = Presenter(adapter)
}

class Presenter<T>(val adapter: PagingDataAdapter<T, *>) {
    val g = IsolatedRunner()
}

class IsolatedRunner {
    private val mutex = Mutex()
    private var running: kotlinx.coroutines.Job? = null

    @Suppress("UNCHECKED_CAST")
    fun y(priority: Int, block: suspend () -> Any?, continuation: kotlin.coroutines.Continuation<*>): Any? =
        coroutines.callSuspend(continuation) {
            kotlinx.coroutines.coroutineScope {
                val job = launch(start = kotlinx.coroutines.CoroutineStart.LAZY) { block() }
                mutex.withLock {
                    running?.cancel()
                    running = job
                }
                job.join()
            }
        }
}
