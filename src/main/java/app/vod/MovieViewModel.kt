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
import app.search.SourceLoader
import app.state.LoadState
import androidx.databinding.ObservableBoolean as ClickEvent
import app.holder.LoadStateHolder
import app.util.AppUtils
import by.renvitro.iptv.App
import by.renvitro.iptv.beans.Movie
import by.renvitro.iptv.store.*

class MovieViewModel : BaseViewModel(false) {

    var position = 0
    val pagedFlow = Pager(VodPagingConfig()) { MoviePagingSource(this) }.flow.cachedIn(
        viewModelScope,
    )

    val movieLiveData = MutableLiveData<Movie>()
    val loadState2 = LoadStateHolder(LoadState.COMPLETE)
    val stateLiveData = MutableLiveData<LoadState>()
    val selectedMovieLiveData = MutableLiveData<Movie>()
    val enabled = ClickEvent(true)
    /** True while the genre column is loading. */
    val loading = ClickEvent(true)

    // The names VodFragment and its helpers use.
    val movie get() = dataState
    val genres get() = movieLiveData
    val status get() = selectedMovieLiveData
    val movies get() = pagedFlow
    val state get() = loadState
    val resultLiveData get() = stateLiveData
    var currentPage by ::position
    /**
     * True when all groups together hold more than one VOD id.
     */
    val hasMultipleIds: Boolean

    init {
        val config = AdsHolder.config.prefs.getString("vod_id", null)
        val client = api as IptvClient
        // Before settings exist no id is known, so nothing is selected or loaded below.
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
            val firstOrNull = channelsByGroup.firstOrNull({ it == config })
            // The id saved under "vod_id" wins while it is still listed; otherwise the first id is
            // used.
            val id = firstOrNull ?: channelsByGroup.first()

            if (client.isVodRepositoryInitialized) {
                // Clears any search query left on the current repository before switching.
                client.vodRepository.query = ""
            }
            client.selectVod(id)
            loadState.value = LoadState.LOADING
            SourceLoader(this).start(0L)
        }
    }

    override fun createRequest(): ApiResult<*> {
        val repository = (api as IptvClient).vodRepository
        (api as IptvClient).run { if (settings.vodSync) restoreLists(repository.parserId) }
        return VodRepository.call { repository.checkAvailable() }
    }

    fun recordWatch(movie: Movie) = rememberMovie(movie)

    fun rememberMovie(movie: Movie) {
        val client = api as IptvClient
        val repository = client.vodRepository
        val context = repository.context as App
        val id = repository.id
        // History is stored separately for each repository id.
        val key = AdsHolder.historyKey(id)
        val list = AdsHolder.loadMovies(context, key)
        val list2 = listOf(movie)
        // History keeps the newest movie first with no repeated ids: remembering A in [B, A, C]
        // gives [A, B, C].
        val list3 = list.filter { movie2 ->
            movie2.id != movie.id
        }
        val list4 = list2 + list3
        AdsHolder.saveMovies(context, list4, key)
        if (client.settings.autoSync) {
            // Both callbacks are empty, so the sync outcome is not acted on.
            AppUtils.runAsync({ client.syncHistory(movie) }, { _: Any? -> }, { _: Any? -> })
        }
    }
}
