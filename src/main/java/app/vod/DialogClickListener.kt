/*
 * Handles a button click in a dialog by running one of three actions, chosen by the kind fixed at
 * construction. Each public constructor sets one kind. The constructors for kinds 0 and 1 take the
 * same types in a different order, so swapping the dialog and movie arguments silently picks the
 * other action. The work goes through the owner, cast back to a VodFragment or a MainActivity.
 */
package app.vod

import android.app.Dialog
import android.view.View
import app.callback.ActionCallback
import app.compat.ReflectionCompat
import app.data.BoxInfo
import app.state.LoadState
import by.renvitro.iptv.beans.Movie
import by.renvitro.iptv.ui.main.MainActivity
import compose.state.MultiTaskFunction

// kind 0 loads the movie, kind 1 plays the movie, kind 2 plays a channel
internal class DialogClickListener private constructor(
    private val kind: Int,
    val dialog: Dialog,
    private val owner: Any,
    val item: Any
) : View.OnClickListener {

    constructor(dialog: Dialog, activity: MainActivity, boxInfo: BoxInfo) : this(2, dialog, activity, boxInfo)

    constructor(vodFragment: VodFragment, dialog: Dialog, movie: Movie) : this(1, dialog, vodFragment, movie)

    constructor(vodFragment: VodFragment, movie: Movie, dialog: Dialog) : this(0, dialog, vodFragment, movie)

    override fun onClick(view: View?) {
        if (this.kind == 0) {
            val movie = item as Movie
            val vodFragment = owner as VodFragment
            val viewModel = vodFragment.viewModel
            viewModel.stateLiveData.postValue(LoadState.LOADING)
            // LOADING is posted before the task starts, and the task and both of its callbacks
            // share the fragment's view model.
            ReflectionCompat.runAsyncTask(TrailerLoader(viewModel, movie, 1), MovieCallback(viewModel, 2), MovieCallback(viewModel, 3))
            dialog.dismiss()
            return
        }
        if (this.kind == 1) {
            val movie2 = item as Movie
            val vodFragment2 = owner as VodFragment
            val activity = vodFragment2.activity as MainActivity?
            activity?.let {
                // from the beginning, whatever an earlier movie left
                it.movieResumePosition = 0L
                it.playMovie(movie2)
                it.nextEpisodes = null
                if (!movie2.protect) {
                    vodFragment2.viewModel.rememberMovie(movie2)
                }
            }
            dialog.dismiss()
        } else {
            // Any kind other than 0 or 1 lands in this branch.
            val mainActivity = owner as MainActivity
            val boxInfo = item as BoxInfo
            // Here the dialog closes before playback starts, unlike the movie branches, which
            // dismiss it last.
            dialog.dismiss()

            mainActivity.playChannel(boxInfo.channel, boxInfo.channelTime, true)

            ReflectionCompat.runAsyncTask(MultiTaskFunction(4, mainActivity, boxInfo), ActionCallback(6), ActionCallback(7))
        }
    }
}
