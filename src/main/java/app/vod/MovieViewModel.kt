/*
 * Holds VOD screen state: a cached paging flow of movies, LiveData for the opened movie, the
 * selected movie and the load state, and data-binding flags. On construction it chooses a VOD
 * source, selects it on the client and starts a load through ViewModelCallback. createRequest
 * restores lists when vod sync is on, then checks the repository. rememberMovie keeps a per-source
 * history with the newest movie first.
 */
package app.vod

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.cachedIn
import app.core.AdsHolder
import app.iptv.api.ApiResult
import app.iptv.api.IptvClient
import app.paging.VodPagingConfig
import app.repository.*
import app.search.BaseViewModel
import app.search.ViewModelCallback
import app.state.LoadState
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.compat.ReflectionCompat
import by.renvitro.iptv.App
import by.renvitro.iptv.beans.Movie
import by.renvitro.iptv.store.*

class MovieViewModel : BaseViewModel(false) {

    var position = 0
    // cachedIn keeps loaded pages in viewModelScope, so new collectors reuse them, and each paging
    // source is given this view model.
    val pagedFlow = Pager(VodPagingConfig()) { MoviePagingSource(this) }.flow.cachedIn(
        viewModelScope,
    )

    val movieLiveData = MutableLiveData<Movie>()
    val loadState2 = ObservableField(LoadState.COMPLETE)
    val stateLiveData = MutableLiveData<LoadState>()
    val selectedMovieLiveData = MutableLiveData<Movie>()
    val enabled = ObservableBoolean(true)
    /** True while the genre column is loading. */
    val loading = ObservableBoolean(true)
    val hasMultipleIds: Boolean

    init {
        val config = AdsHolder.config.prefs.getString("vod_id", null)
        val client = api as IptvClient
        // Without initialized settings the id list is empty, so no source is selected and no load
        // starts.
        val channelsByGroup = if (client.isSettingsInitialized) {
            val settings = client.settings
            val channelsByGroup1 = settings.channelsByGroup
            val values = channelsByGroup1.values
            values.flatten()
        } else {
            emptyList<String>()
        }
        hasMultipleIds = channelsByGroup.size > 1
        if (channelsByGroup.isNotEmpty()) {
            // Example: with ids [a, b] and a saved vod_id of b, b is selected; a missing or
            // unknown saved id falls back to a.
            val firstOrNull = channelsByGroup.firstOrNull({ it == config })
            val id = firstOrNull ?: channelsByGroup.first()

            if (client.isVodRepositoryInitialized) {
                // The previous query is cleared before the switch, but only if a repository
                // already exists.
                client.vodRepository.query = ""
            }
            client.selectVod(id)
            loadState.value = LoadState.LOADING
            ViewModelCallback(this).execute(0L)
        }
    }

    override fun createRequest(): ApiResult<*> {
        val repository = (api as IptvClient).vodRepository
        (api as IptvClient).run { if (settings.vodSync) restoreLists(repository.parserId) }
        return VodRepository.call { repository.checkAvailable() }
    }

    fun rememberMovie(movie: Movie) {
        val client = api as IptvClient
        val repository = client.vodRepository
        val context = repository.context as App
        val id = repository.id
        val key = AdsHolder.resolveKey(id)
        val list = AdsHolder.loadVodList(context, key)
        val list2 = listOf(movie)
        val list3 = list.filter { movie2 ->
            movie2.id != movie.id
        }
        // The movie goes first and older entries with the same id are dropped, so [x, y] with y
        // remembered becomes [y, x].
        val list4 = list2 + list3
        AdsHolder.saveVodList(context, list4, key)
        if (client.settings.autoSync) {
            // History sync runs asynchronously, and both callbacks ignore their argument.
            ReflectionCompat.runAsync({ client.syncHistory(movie) }, { _: Any? -> }, { _: Any? -> })
        }
    }
}
