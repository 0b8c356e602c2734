/*
 * Routes a loaded value into MovieViewModel's LiveData, with kind choosing the branch: 0 publishes
 * the movie, 2 publishes the selected movie, 1 posts ERROR and any other kind posts COMPLETE.
 */
package app.vod

import app.data.CodedValue
import app.state.LoadState
import by.renvitro.iptv.beans.Movie

class MovieCallback(private val owner: MovieViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val movie = value as Movie
                owner.movieLiveData.value = movie
                owner.stateLiveData.postValue(LoadState.COMPLETE)
            }
            1 -> {
                // The cast only checks the type, so a value that is not a CodedValue throws
                // ClassCastException before ERROR is posted.
                value as CodedValue
                owner.stateLiveData.postValue(LoadState.ERROR)
            }
            2 -> {
                val movie = value as Movie
                owner.stateLiveData.postValue(LoadState.COMPLETE)
                owner.selectedMovieLiveData.value = movie
            }
            else -> {
                value as CodedValue
                owner.stateLiveData.postValue(LoadState.COMPLETE)
            }
        }
    }
}
