/*
 * Handles a click on a movie choice in a dialog. Action 0 sets the movie as current and loads it
 * from position 0. Action 1 calls setMovieUrl with false and any other action with true. Every
 * path dismisses the dialog.
 */
package app.callbacks

import android.view.View
import by.renvitro.iptv.beans.Movie
import by.renvitro.iptv.ui.main.MainActivity
import h.k_2

class MovieItemClickListener(
    val activity: MainActivity, val movie: Movie,
    val dialog: k_2, val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.currentMovie = movie
                activity.movieResumePosition = 0L
                activity.loadMovie(movie)
                dialog.dismiss()
            }
            1 -> {
                activity.viewModel.setMovieUrl(movie, false)
                dialog.dismiss()
            }
            else -> {
                activity.viewModel.setMovieUrl(movie, true)
                dialog.dismiss()
            }
        }
    }

}
