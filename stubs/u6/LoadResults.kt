// androidx.paging's PagingSource.LoadResult with its Page and Error, and RemoteMediator.InitializeAction
// (not served), under the names R8 gave them, pointed at the paging stand-in.
package u6

import androidx.paging.PagingSource

typealias c2_2<K, V> = PagingSource.LoadResult<K, V>

typealias b2_2<K, V> = PagingSource.LoadResult.Page<K, V>

typealias a2_2<K, V> = PagingSource.LoadResult.Error<K, V>

enum class h2_2 { LAUNCH_INITIAL_REFRESH, SKIP_INITIAL_REFRESH }
