// androidx.paging (not served) under the names the paging.PageLoader gives it, pointed at the
// paging stand-in: the load parameters and results of a PagingSource, and the invoker of its
// invalidation callbacks.
package pagingcore

import androidx.paging.PagingSource

typealias LoadParams = PagingSource.LoadParams<Any?>

typealias LoadResultPage = PagingSource.LoadResult.Page<Any?, Any?>

typealias LoadResultError = PagingSource.LoadResult.Error<Any?, Any?>

object DefaultsHolder {
    /** Runs an invalidation callback. */
    @JvmField
    val DEFAULT: (() -> Unit) -> Unit = { it() }
}
