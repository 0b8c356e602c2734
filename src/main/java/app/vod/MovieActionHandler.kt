/*
 * A single callback type whose kind decides what to do with the value it receives for VodFragment.
 * Kind 0 installs a genre list and selects its first genre. It then either looks up a pending
 * movie id behind a progress dialog or, for the first list only, offers to continue the first
 * movie of a page loaded from the VOD repository. Kinds 1, 3, 4 and 5 show an error dialog, 2
 * plays a movie, 6 shows movie info, 7 plays a trailer, 8 shows or hides a progress dialog, 9
 * switches server, and any other kind runs a search. Each branch casts the argument to the type it
 * expects, so a value of another type throws.
 */
package app.vod

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.AdsHolder
import app.bus.ServerEvent
import app.compat.ReflectionCompat
import app.data.CodedValue
import app.dialog.ConfirmClickListener
import app.iptv.api.IptvClient
import app.model.MoviePage
import app.repository.*
import app.search.BackgroundTask
import app.search.SearchDialogs
import app.search.UiUtils
import app.search.ViewModelCallback
import app.state.LoadState
import app.support.DismissClickListener
import app.support.TaskRunnable
import app.ui2.ProgressDialogFragment
import app.ui3.ConfirmDialogBinding
import app.vod2.CategoryAdapter
import by.renvitro.iptv.beans.Genre
import by.renvitro.iptv.beans.Movie
import by.renvitro.iptv.ui.main.MainActivity
import compose.state.MultiTaskFunction

/**
 * kind is fixed at construction, and owner supplies the view model, binding, adapters and hosting
 * activity used by the branches.
 */
class MovieActionHandler(val owner: VodFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val genres = any as List<Genre>?
                if (genres != null) {
                    // genreAdapter is lateinit and stays unset until the first genre list arrives
                    val needsPlayDialog = try {
                        // The property is read only to test whether it is set, so only the first
                        // genre list can lead to the continue prompt below.
                        owner.genreAdapter
                        false
                    } catch (e: UninitializedPropertyAccessException) {
                        true
                    }
                    val adapter = CategoryAdapter(genres, owner)
                    owner.genreAdapter = adapter
                    adapter.highlighted = true
                    // Index 0 of adapter.categories is read next, so the list needs at least one
                    // entry.
                    adapter.selected = 0
                    adapter.notifyDataSetChanged()
                    val listener = adapter.listener
                    listener?.selectGenre(adapter.categories[adapter.selected])
                    owner.binding.listView.adapter = adapter
                    owner.viewModel.loading.set(false)
                    // The pending movieId is taken and cleared before use, so a later genre list
                    // does not repeat the lookup.
                    val movieId = owner.movieId
                    owner.movieId = null
                    if (movieId != null) {
                        // The progress dialog is shown before the search task starts and is handed
                        // to both callbacks.
                        val progressDialog = SearchDialogs.createProgressDialog(owner.requireContext())
                        progressDialog.show()
                        ReflectionCompat.runAsyncTask(
                            MovieSearchTask(movieId, 0),
                            DismissingCallback(progressDialog, owner),
                            DismissingCallback(owner, progressDialog)
                        )
                    } else if (needsPlayDialog && AdsHolder.config.shouldShowContinuePopup()) {
                        val repository = AdsHolder.api.vodRepository
                        // The call's value is read at once and cast to MoviePage, so a null page
                        // or an empty movie list means no prompt.
                        val loadResult = VodRepository.call(BackgroundTask(-4, repository, 1)).value as MoviePage?
                        val movie = loadResult?.movies?.firstOrNull()
                        if (movie != null) {
                            // isEnglish picks between the English and Russian strings for both the
                            // prompt and the cancel label.
                            val english = AdsHolder.api.isEnglish()
                            val string = owner.getString(
                                if (english) com.stick.plugin.R.string.continue_en else com.stick.plugin.R.string.continue_ru
                            )
                            val context = owner.requireContext()
                            // For example, a continue text of "Continue" and the title "Film" give
                            // "Continue Film ?", and the same text labels the OK button.
                            val message = string + " " + movie.title + " ?"
                            val cancelText = owner.getString(
                                if (english) com.stick.plugin.R.string.cancel_en else com.stick.plugin.R.string.cancel
                            )
                            // This action and the dialog go to the OK button's
                            // ConfirmClickListener, while cancel gets a DismissClickListener for
                            // the same dialog.
                            val action = MultiTaskFunction(6, movie, owner)
                            val dialogBinding = DataBindingUtil.inflate<ConfirmDialogBinding>(
                                LayoutInflater.from(context),
                                com.stick.plugin.R.layout.dialog_confirmation, null, false
                            )
                            // A full-screen dialog with no title hosts the inflated binding, and
                            // its window background is set transparent once it is shown.
                            val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                            dialog.setContentView(dialogBinding.root)
                            dialog.show()
                            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                            dialogBinding.messageView.text = message
                            dialogBinding.okButton.text = string
                            dialogBinding.cancelButton.text = cancelText
                            dialogBinding.okButton.setOnClickListener(ConfirmClickListener(0, action, dialog))
                            dialogBinding.cancelButton.setOnClickListener(DismissClickListener(3, dialog))
                            // Posting to the OK button queues TaskRunnable kind 6 on the view, so
                            // it runs after this handler returns.
                            dialogBinding.okButton.post(TaskRunnable(6, dialogBinding))
                        }
                    }
                }
            }
            1 -> {
                // Kinds 1, 3, 4 and 5 behave the same way: the error is shown only while the
                // fragment still has a context, otherwise it is dropped.
                val error = any as CodedValue
                val context = owner.context
                if (context != null) {
                    UiUtils.showErrorDialog(context, error)
                }
            }
            2 -> {
                val movie = any as Movie
                val mainActivity = owner.activity as MainActivity?
                if (mainActivity != null) {
                    mainActivity.playMovieWithResume(movie, true, true)
                    // nextEpisodes is cleared so a queue of next episodes from earlier series playback
                    // does not follow this movie.
                    mainActivity.nextEpisodes = null
                }
            }
            3 -> {
                val error = any as CodedValue
                val context = owner.context
                if (context != null) {
                    UiUtils.showErrorDialog(context, error)
                }
            }
            4 -> {
                val error = any as CodedValue
                val context = owner.context
                if (context != null) {
                    UiUtils.showErrorDialog(context, error)
                }
            }
            5 -> {
                val error = any as CodedValue
                val context = owner.context
                if (context != null) {
                    UiUtils.showErrorDialog(context, error)
                }
            }
            6 -> {
                owner.showVideoInfo(any as Movie)
            }
            7 -> {
                val movie = any as Movie?
                val mainActivity = owner.activity as MainActivity?
                if (mainActivity != null) {
                    val trailerMovie = movie!!
                    ReflectionCompat.logMessages(true, true, "playTrailer $trailerMovie")
                    // The fragment container is hidden and the trailer is marked as the current
                    // movie before a player is chosen.
                    mainActivity.binding.fragmentContainer.visibility = View.GONE
                    mainActivity.currentMovie = trailerMovie
                    mainActivity.trailerShown = true
                    val trailer = trailerMovie.trailer
                    if (trailer != null) {
                        // A trailer starting with http: or https: is streamed by playStream. Any
                        // other value, such as "abc123", goes to loadVideo as a video id starting
                        // at 0 seconds.
                        if (trailer.startsWith("http:") || trailer.startsWith("https:")) {
                            mainActivity.playStream(trailer, false)
                        } else {
                            // The main player is stopped and emptied whether or not the YouTube
                            // player is ready.
                            mainActivity.player.stop()
                            mainActivity.player.clearMediaItems()
                            // youTubePlayer is lateinit and is set only once the YouTube view is ready
                            val youTubePlayer = try {
                                mainActivity.youTubePlayer
                            } catch (e: UninitializedPropertyAccessException) {
                                null
                            }
                            if (youTubePlayer != null) {
                                // INVISIBLE rather than GONE keeps the view's layout space.
                                mainActivity.binding.youtubePlayerView.visibility = View.INVISIBLE
                                youTubePlayer.loadVideo(trailer, 0.0f)
                            }
                        }
                    }
                }
            }
            8 -> {
                val loadState = any as LoadState
                // Only LOADING shows the dialog, and every other state hides it. Any earlier
                // "progress" dialog is dismissed first so it is not left showing.
                if (loadState == LoadState.LOADING) {
                    val fragmentManager = owner.parentFragmentManager
                    val baseDialogFragment = fragmentManager.findFragmentByTag("progress") as? DialogFragment
                    baseDialogFragment?.dismiss()
                    val progressDialogFragment = ProgressDialogFragment()
                    val bundle = Bundle()
                    bundle.putString("message", null)
                    progressDialogFragment.arguments = bundle
                    // commitAllowingStateLoss lets the add go through even after the fragment
                    // manager has saved its state.
                    fragmentManager.beginTransaction()
                        .add(progressDialogFragment, "progress")
                        .commitAllowingStateLoss()
                } else {
                    val supportFragmentManager = owner.parentFragmentManager
                    try {
                        // Pending transactions run first, so a dialog added by a recent LOADING
                        // commit can be found by its tag and dismissed. Any failure here is
                        // ignored.
                        supportFragmentManager.executePendingTransactions()
                    } catch (unused: Throwable) {
                    }
                    val progressDialogFragment = supportFragmentManager.findFragmentByTag("progress") as? ProgressDialogFragment
                    progressDialogFragment?.dismiss()
                }
            }
            9 -> {
                val serverEvent = any as ServerEvent
                val viewModel = owner.viewModel
                val server = serverEvent.server
                val iptvClient = viewModel.api as IptvClient
                // Custom headers are cleared before the new server is selected. Then loadState
                // becomes LOADING and ViewModelCallback executes with 0L.
                iptvClient.setCustomHeaders("")
                iptvClient.selectVod(server)
                viewModel.loadState.setValue(LoadState.LOADING)
                ViewModelCallback(viewModel).execute(0L)
            }
            else -> {
                // Any kind outside 0 to 9 treats the value as a search query. The query goes to
                // setCustomHeaders, position becomes -2 before the movie adapter refreshes, and
                // the query is saved and reported afterwards.
                val query = any as String
                (owner.viewModel.api as IptvClient).setCustomHeaders(query)
                owner.viewModel.position = -2
                owner.movieAdapter.refresh()
                AdsHolder.config.addSearch(query)
                AdsHolder.api.onSearch(query)
            }
        }
    }
}
