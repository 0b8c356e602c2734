package app.vod

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.iptv.api.IptvClient
import app.model.MoviePage
import app.repository.VodRepository
import app.repository.vodRepository
import app.search.BackgroundTask
import by.renvitro.iptv.beans.Movie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The pages of the VOD grid: the list of the view model's genre in the current VOD source. */
class MoviePagingSource(val viewModel: MovieViewModel) : PagingSource<Int, Movie>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Movie> {
        val page = params.key ?: 1
        val response = withContext(Dispatchers.IO) {
            VodRepository.call { BackgroundTask(viewModel.position, (viewModel.api as IptvClient).vodRepository, page).invoke() }
        }
        val body = response.data as MoviePage?
            ?: return LoadResult.Error(IllegalStateException(response.errorCode.toString()))
        // Page 1 has no previous key; an empty page ends the list.
        return LoadResult.Page(body.movies, if (page == 1) null else page - 1, if (body.movies.isEmpty()) null else page + 1)
    }

    /** A refreshed grid starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, Movie>): Int? = null
}
