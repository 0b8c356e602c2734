package paging

import app.iptv.api.IptvClient
import core.AdsHolder
import coroutines.CoroutineRunner
import holders.ReceiverHolder
import logging.logMessages
import pagingcore.DefaultsHolder
import pagingcore.LoadParams
import pagingcore.LoadResultError
import pagingcore.LoadResultPage
import scheduling.DispatcherHolder

/**
 * Loads pages of data from the API.
 */
class PageLoader(val pageSize: Int) {

    val guard = ReceiverHolder(DefaultsHolder.DEFAULT)

    val api: IptvClient = AdsHolder.api

    suspend fun loadInitial(params: LoadParams): Any {
        logMessages(false, "loadInitial", params.loadSize, false, params.key())

        // A null key means the first load, so pages start at 1.
        val page = params.key() as Int? ?: 1

        // Without a session no request is made and the load fails with IllegalStateException; an
        // api that is not an IptvClient throws ClassCastException.
        return when ((api as IptvClient).session) {
            null -> LoadResultError(IllegalStateException())
            else -> CoroutineRunner.withContext(DispatcherHolder.dispatcher) {
                // The keys are the pages around it: page 3 gives prevKey 2 and nextKey 4; page 1 has no prevKey.
                LoadResultPage(FunctionDispatcher.process(pageSize, page), prevKey = if (page == 1) null else page - 1, nextKey = page.inc())
            }
        }
    }
}
