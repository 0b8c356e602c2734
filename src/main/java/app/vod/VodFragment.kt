/*
 * Shows a paged four-column grid of movies next to a genre list, and drives it from remote-control
 * key events. onCreateView inflates the layout, picks a VOD source from the arguments, and wires
 * the MovieViewModel's paging flow and LiveData into the adapter and the handlers. handleKey moves
 * between three focus zones: a top zone while viewModel.enabled is true, the genre list while
 * genreAdapter.highlighted is true, and the grid while movieAdapter.focused is true. The select
 * and favorite keys open a server picker, load a movie, act on a genre, or edit the favorites and
 * -4 lists stored through AdsHolder, with optional remote sync. showVideoInfo builds a full-screen
 * detail dialog with play, trailer and season controls.
 */
package app.vod

import app.support.TaskRunnable
import actions.ViewHolderAction
import app.vod2.CategoryAdapter
import app.vod2.MovieAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.iptv.api.FavoriteResultMapper
import app.iptv.api.IptvClient
import app.iptv.api.VodTaskSupplier
import app.bus.Bus
import app.bus.ServerEvent
import app.repository.*
import by.renvitro.iptv.store.*
import by.renvitro.iptv.App
import by.renvitro.iptv.beans.Episode
import by.renvitro.iptv.beans.Genre
import by.renvitro.iptv.beans.Movie
import by.renvitro.iptv.ui.main.MainActivity
import app.callbacks.ObserverFunctionAdapter
import com.bumptech.glide.Glide
import com.stick.plugin.R
import core.AdsHolder
import app.state.LoadState
import androidx.databinding.DataBindingUtil
import app.handler.DispatchLambda
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mappers.VodSyncLogger
import modifier.ClickAction
import app.search.AppUtils
import app.search.SearchDialogs
import app.search.SpaceItemDecoration
import app.search.UiUtils
import servers.ServerAdapter
import servers.ServerDialog
import app.compat.ReflectionCompat
import app.ui3.InfoBase
import app.ui3.ListPanelBinding
import app.ui3.ServersDialogBinding
import java.util.Locale

class VodFragment : Fragment() {
    /**
     * Assigned in onCreateView, so handleKey and the other view methods need the view to exist
     * first.
     */
    lateinit var binding: ListPanelBinding
    /**
     * Only the DPAD_DOWN branch from the top zone checks isInitialized; every other branch reads
     * it directly and throws UninitializedPropertyAccessException if it was never set.
     */
    lateinit var genreAdapter: CategoryAdapter
    var dialog: Dialog? = null
    /**
     * Read from the "movieId" argument only when a "vodId" argument is also present.
     */
    var movieId: String? = null
    /**
     * ViewModelProvider(this) is scoped to the fragment, so this lazy value and the instance
     * fetched in onCreateView are the same object.
     */
    val viewModelLazy: Lazy<MovieViewModel> = lazy { ViewModelProvider(this)[MovieViewModel::class.java] }
    /**
     * Created once with the fragment, so it outlives each view; onCreateView attaches it to every
     * new grid.
     */
    val movieAdapter: MovieAdapter = MovieAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate(inflater, R.layout.vod_fragment, container, false) as ListPanelBinding
        this.binding = binding
        binding.setLifecycleOwner(this)
        val gridView = binding.gridView
        // The key handling below depends on this width: offsets of ±4 move one row, and position %
        // 4 == 0 marks the left column.
        gridView.layoutManager = GridLayoutManager(gridView.context, 4)
        gridView.adapter = movieAdapter

        arguments?.let {
            val vodId = it.getString("vodId")
            if (vodId != null) {
                // The VOD source is selected before the view model's data is observed below.
                AdsHolder.api.selectVod(vodId)
                movieId = it.getString("movieId")
            }
        }

        val viewModel = ViewModelProvider(this)[MovieViewModel::class.java]
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // a recreated view does not collect duplicates.
        viewModel.dataState.observe(viewLifecycleOwner, ObserverFunctionAdapter(1, MovieActionHandler(this, 0)))
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer PagingData arrives, so only
            // the latest stream feeds the adapter.
            viewModel.pagedFlow.collectLatest { movieAdapter.submitData(it) }
        }
        movieAdapter.addLoadStateListener { DispatchLambda(8, viewModel, this).invoke(it) }
        viewModel.movieLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(1, MovieActionHandler(this, 6)))
        viewModel.selectedMovieLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(1, MovieActionHandler(this, 7)))
        viewModel.stateLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(1, MovieActionHandler(this, 8)))
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The ServerEvent subscription ends with the view lifecycle, like the observers above.
        Bus.subscribe(viewLifecycleOwner, ServerEvent::class, MovieActionHandler(this, 9))
    }

    /**
     * Returns true for every D-pad, select and favorite key even when nothing changes, so the host
     * treats them as handled; it returns false only for other keys.
     */
    fun handleKey(keyEvent: KeyEvent): Boolean {
        when (keyEvent.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (!viewModel.enabled.get()) {
                    if (genreAdapter.highlighted) {
                        // Up from the first genre hands focus back to the top zone.
                        if (genreAdapter.selected == 0) {
                            viewModel.enabled.set(true)
                            genreAdapter.setHighlighted(false)
                            return true
                        }
                        val listView = binding.listView
                        val genreAdapter = this.genreAdapter
                        val selected = genreAdapter.selected
                        // For example, selected 3 becomes 2, the listener receives categories[2],
                        // and the list scrolls to row 2.
                        if (selected > 0) {
                            genreAdapter.selected = selected - 1
                            genreAdapter.notifyDataSetChanged()
                            genreAdapter.listener?.selectGenre(genreAdapter.categories[genreAdapter.selected])
                        }
                        listView.scrollToPosition(genreAdapter.selected)
                        return true
                    }
                    // Up from grid position 0 moves focus to the genre list.
                    if (movieAdapter.position == 0) {
                        movieAdapter.focused = false
                        movieAdapter.notifyDataSetChanged()
                        genreAdapter.setHighlighted(true)
                        return true
                    }
                    // Scrolls to the index that moveSelection returns for an offset of -4, one row
                    // of the four-column grid.
                    binding.gridView.scrollToPosition(movieAdapter.moveSelection(-4))
                    return true
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // From the top zone, Down enters the genre list only when genres exist and loading
                // is COMPLETE; otherwise the key is consumed with no change.
                if (viewModel.enabled.get()) {
                    if (this::genreAdapter.isInitialized && genreAdapter.categories.size > 0 &&
                        viewModel.loadState.value == LoadState.COMPLETE
                    ) {
                        genreAdapter.setHighlighted(true)
                        viewModel.enabled.set(false)
                    }
                    return true
                }
                if (genreAdapter.highlighted) {
                    val listView = binding.listView
                    val genreAdapter = this.genreAdapter
                    val selected = genreAdapter.selected
                    val categories = genreAdapter.categories
                    // With 5 categories and selected at 4, nothing changes and the list just
                    // scrolls to row 4.
                    if (selected < categories.size - 1) {
                        genreAdapter.selected++
                        genreAdapter.notifyDataSetChanged()
                        genreAdapter.listener?.selectGenre(categories[genreAdapter.selected])
                    }
                    listView.scrollToPosition(genreAdapter.selected)
                    return true
                }
                binding.gridView.scrollToPosition(movieAdapter.moveSelection(4))
                return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (!viewModel.enabled.get()) {
                    if (genreAdapter.highlighted) {
                        val mainActivity = activity as MainActivity?
                        mainActivity?.showMenuDialog()
                        return true
                    }
                    // The left column (positions 0, 4, 8…) hands focus to the genre list; for
                    // example, position 9 moves to 8, while position 8 leaves the grid.
                    if (movieAdapter.position % 4 == 0) {
                        genreAdapter.setHighlighted(true)
                        movieAdapter.focused = false
                        movieAdapter.notifyDataSetChanged()
                        return true
                    }
                    val gridView = binding.gridView
                    val position = movieAdapter.position
                    if (position > 0) {
                        movieAdapter.position = position - 1
                        movieAdapter.notifyDataSetChanged()
                    }
                    gridView.scrollToPosition(movieAdapter.position)
                    return true
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (!viewModel.enabled.get()) {
                    // Inside the grid, Right stops at itemCount - 1; from the genre list it moves
                    // focus into the grid at its previous position.
                    if (movieAdapter.focused) {
                        val gridView = binding.gridView
                        if (movieAdapter.position < movieAdapter.itemCount - 1) {
                            movieAdapter.position++
                            movieAdapter.notifyDataSetChanged()
                        }
                        gridView.scrollToPosition(movieAdapter.position)
                        return true
                    }
                    genreAdapter.setHighlighted(false)
                    movieAdapter.focused = true
                    movieAdapter.notifyDataSetChanged()
                    return true
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                // Flattens the server map into two index-aligned lists; a key with n entries
                // yields labels "key 1".."key n", or just the key when n is 1. For example, {A:
                // [u1, u2], B: [u3]} gives names [A 1, A 2, B] and servers [u1, u2, u3].
                if (viewModel.enabled.get()) {
                    val servers = ArrayList<String>()
                    val names = ArrayList<String>()
                    for ((key, value) in AdsHolder.api.getServerList().servers) {
                        val size = value.size
                        val labels = ArrayList<String>(size)
                        for (i in 0 until size) {
                            labels.add(if (value.size > 1) key + " " + (i + 1) else key)
                        }
                        names.addAll(labels)
                        servers.addAll(value)
                    }
                    val context = requireContext()
                    // Index of the stored "vod_id" preference within servers, or -1 when it is
                    // absent or not listed.
                    val selected = servers.indexOfFirst { it == AdsHolder.config.prefs.getString("vod_id", null) }
                    val serversDialogBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context), R.layout.dialog_servers, null, false
                    ) as ServersDialogBinding
                    val view = serversDialogBinding.root
                    val serverDialog = ServerDialog(UiUtils.createTransparentDialog(context, view))
                    serversDialogBinding.setServers(servers)
                    val serverAdapter = ServerAdapter(names, selected, serverDialog)
                    serversDialogBinding.setHandler(ClickAction(serverAdapter))
                    serversDialogBinding.serverList.addItemDecoration(
                        SpaceItemDecoration(context.resources.getDimensionPixelSize(R.dimen.menu_margin))
                    )
                    return true
                }
                // In the grid, select loads the focused movie; in the genre list it acts on the
                // selected genre.
                if (movieAdapter.focused) {
                    loadMovie(movieAdapter.getMovie(movieAdapter.position))
                    return true
                }
                onGenreSelected(genreAdapter.getSelectedGenre())
                return true
            }
            KeyEvent.KEYCODE_H, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_SEARCH, KeyEvent.KEYCODE_F11 -> {
                // Adds the selected movie to favorites, or removes it while the favorites (-3) or the -4 list is open
                if (movieAdapter.focused) {
                    // Each branch loads the list stored under the key resolved from the repository
                    // id, rewrites it, and, when vodSync is on, runs a VodTaskSupplier with its
                    // own mode number in the background.
                    val id = genreAdapter.getSelectedGenre().id
                    if (id == -4) {
                        val selectedMovie = movieAdapter.getMovie(movieAdapter.position)
                        val api = viewModel.api as IptvClient
                        val repository = api.vodRepository
                        val app = repository.context as App
                        val key = AdsHolder.resolveKey(repository.id)
                        // Drops every entry with the selected movie's id, then saves the result
                        // even if nothing matched.
                        val remaining = AdsHolder.loadVodList(app, key).filter { it.id != selectedMovie.id }
                        AdsHolder.saveVodList(app, remaining, key)
                        if (api.settings.vodSync) {
                            ReflectionCompat.execute(VodTaskSupplier(api, selectedMovie, 0), VodSyncLogger(23), VodSyncLogger(26))
                        }
                        // After a removal, focus returns to the genre list and selectGenre reloads
                        // the same genre, so the grid no longer shows the removed movie.
                        genreAdapter.setHighlighted(true)
                        movieAdapter.focused = false
                        movieAdapter.notifyDataSetChanged()
                        selectGenre(genreAdapter.getSelectedGenre())
                    } else if (id == -3) {
                        val selectedMovie = movieAdapter.getMovie(movieAdapter.position)
                        val api = viewModel.api as IptvClient
                        val repository = api.vodRepository
                        val app = repository.context as App
                        val movieId = selectedMovie.id
                        val key = AdsHolder.resolveKey(repository.id)
                        val remaining = AdsHolder.loadFavoritesList(app, key).filter { it.id != movieId }
                        AdsHolder.saveFavoritesList(app, remaining, key)
                        if (api.settings.vodSync) {
                            ReflectionCompat.execute(VodTaskSupplier(api, selectedMovie, 3), VodSyncLogger(29), FavoriteResultMapper(0))
                        }
                        genreAdapter.setHighlighted(true)
                        movieAdapter.focused = false
                        movieAdapter.notifyDataSetChanged()
                        selectGenre(genreAdapter.getSelectedGenre())
                        return true
                    } else {
                        val selectedMovie = movieAdapter.getMovie(movieAdapter.position)
                        val api = viewModel.api as IptvClient
                        val repository = api.vodRepository
                        val app = repository.context as App
                        val key = AdsHolder.resolveKey(repository.id)
                        val favorites = AdsHolder.loadFavoritesList(app, key)
                        // The movie is prepended only when no entry has its id; the sync and the
                        // toast run either way.
                        if (!favorites.any { it.id == selectedMovie.id }) {
                            AdsHolder.saveFavoritesList(app, listOf(selectedMovie) + favorites, key)
                        }
                        if (api.settings.vodSync) {
                            ReflectionCompat.execute(VodTaskSupplier(api, selectedMovie, 2), VodSyncLogger(27), VodSyncLogger(28))
                        }
                        val context = context
                        if (context != null) {
                            // Without a context the toast is skipped and the branch falls through
                            // to the same true result.
                            UiUtils.showStyledToast(context, context.resources.getText(R.string.added2favorite), 1)
                            return true
                        }
                    }
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * The first read creates the view model through the lazy, even when handleKey runs before
     * onCreateView.
     */
    val viewModel: MovieViewModel get() = viewModelLazy.value

    /**
     * Reached from the select key; -2 opens a search dialog with history, protected genres prompt
     * for a code, and any other genre does nothing here.
     */
    fun onGenreSelected(genre: Genre) {
        // -2 is the search entry
        if (genre.id == -2) {
            val history = AdsHolder.config.getSearches()
            val activity = requireActivity()
            val title = genre.title
            // The hint string and the dialog locale both follow isEnglish: Locale.US or
            // Locale("ru").
            val hint = getString(if (AdsHolder.api.isEnglish()) R.string.searchHistoryEng else R.string.searchHistory)
            val empty = history.isEmpty()
            SearchDialogs.createDialogWithDefaults(
                activity,
                title,
                history,
                hint,
                empty,
                if (AdsHolder.api.isEnglish()) Locale.US else Locale("ru"),
                MovieActionHandler(this, 10)
            ).show()
            return
        }
        // Protected genre: ask for the parental code
        if (genre.protected) {
            // The entered text is passed to DispatchLambda together with the genre; the soft
            // keyboard stays hidden when the dialog opens.
            val dialog = SearchDialogs.createDialogWithTitleRes(requireActivity(), R.string.parentCode) { DispatchLambda(9, this, genre).invoke(it) }
            dialog.show()
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }

    fun loadMovie(movie: Movie) {
        // postValue queues LOADING for delivery on the main thread before the background work
        // starts.
        viewModel.stateLiveData.postValue(LoadState.LOADING)
        ReflectionCompat.execute(TrailerLoader(viewModel, movie, 0), MovieCallback(viewModel, 0), MovieCallback(viewModel, 1))
    }

    fun selectGenre(genre: Genre) {
        // Search and protected genres never reach the grid; any other genre id goes into
        // viewModel.position, and refresh reloads the paged data for it.
        if (genre.id != -2 && !genre.protected) {
            viewModel.position = genre.id
            movieAdapter.refresh()
        }
    }

    fun showVideoInfo(movie: Movie) {
        val infoBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity), R.layout.dialog_video_info, null, false
        ) as InfoBase
        infoBinding.setEnglishEnabled(AdsHolder.api.isEnglish())
        // The labels are bound now, so the episode label set below stays.
        infoBinding.executePendingBindings()
        val trailerButton = infoBinding.trailerButton
        val icon = infoBinding.iconImage
        val playButton = infoBinding.playButton
        val episodes = infoBinding.episodeList
        val hostActivity = requireActivity()
        val root = infoBinding.root
        // Full-screen theme with a transparent window background, so the dialog layout alone sets
        // what is visible.
        val dialog = Dialog(hostActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(root)
        dialog.show()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        infoBinding.titleText.text = movie.title
        infoBinding.descriptionText.text = movie.description
        val info = movie.info
        val builder = StringBuilder()
        // Joins info lines with newlines and no trailing newline; for example, [2010, USA] gives
        // "2010\nUSA", which is appended after any text already bound.
        if (info != null) {
            val size = info.size
            for (i in 0 until size) {
                builder.append(info[i])
                if (i < size - 1) {
                    builder.append('\n')
                }
            }
        }
        infoBinding.infoText.append(builder.toString())
        Glide.with(icon).load(movie.pic).into(icon)
        var visibility = View.GONE
        episodes.visibility = View.GONE
        val trailer = movie.trailer
        // The trailer button shows only for a non-empty trailer on Nougat or later, when the host
        // MainActivity has a youTubePlayer.
        if (trailer != null && trailer.length != 0 && AppUtils.isNougatOrLater) {
            val mainActivity = activity as MainActivity?
            if (mainActivity != null && mainActivity.youTubePlayer != null) {
                visibility = View.VISIBLE
            }
        }
        trailerButton.visibility = visibility
        trailerButton.setOnClickListener(DialogClickListener(this, movie, dialog))
        // Posting runs the TaskRunnable after the button has been laid out.
        playButton.post(TaskRunnable(22, infoBinding))
        // A movie with a url plays directly; without one it is treated as a series and shows the
        // season list below.
        if (movie.url != null) {
            playButton.setOnClickListener(DialogClickListener(this, dialog, movie))
            return
        }
        playButton.setText(R.string.selectEpisode)
        playButton.setOnClickListener(ViewHolderAction(6, infoBinding))
        val seasons = movie.seasons
        val names: List<String> = seasons?.map { it.name } ?: emptyList()
        // Indexes 0, 1 and 2 are read as season id, episode id and position; an empty season id
        // means no watch record.
        val watch = AdsHolder.config.getSeriesInfo(movie.id)
        val seasonId = watch[0]
        val episodeId = watch[1]
        val position = watch[2]
        // Indexes of the seasons before the last watched one
        val watched = ArrayList<Int>()
        // For seasons [s1, s2, s3] with s3 last watched, index is 2 and watched becomes [0, 1]; an
        // unknown season id leaves index at -1 and watched empty.
        if (seasonId.length > 0) {
            var index = -1
            if (seasons != null) {
                var i = 0
                for (season in seasons) {
                    if (season.id == seasonId) {
                        index = i
                        break
                    }
                    i++
                }
            }
            for (i in 0 until index) {
                watched.add(i)
            }
        }
        episodes.adapter = HighlightArrayAdapter(episodes.context, R.layout.item_noplay, names, watched)
        // Preselects the last watched season, since watched.last() + 1 equals its index; for
        // example, watched [0, 1] of 3 seasons selects row 2.
        if (watched.size > 0 && watched.size < names.size) {
            episodes.setSelection(watched.last() + 1)
        }
        episodes.onItemClickListener = SeasonItemClickListener(seasons, this, movie, watched, seasonId, infoBinding, episodeId, dialog)
    }

    companion object {
        @JvmStatic
        fun matchesAllWords(title: String, query: String): Boolean {
            return query.split(' ').all { title.contains(it.trim()) }
        }

        @JvmStatic
        fun loadEpisode(
            index: Int,
            movie: Movie,
            seasonId: String,
            episodeId: String,
            seasonTitle: String,
            episodeTitle: String,
            episodes: List<Episode>,
            fragment: VodFragment,
            resume: Boolean
        ) {
            ReflectionCompat.execute(
                EpisodeFetchTask(fragment, movie, seasonId, episodeId, resume),
                EpisodeSelectionCallback(index, movie, seasonTitle, episodeTitle, seasonId, episodeId, episodes, fragment, resume),
                MovieActionHandler(fragment, 5)
            )
        }
    }
}
