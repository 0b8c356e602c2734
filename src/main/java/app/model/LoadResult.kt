package app.model

import by.renvitro.iptv.beans.Movie

/** One page of the VOD grid. */
class LoadResult(val movies: List<Movie>) {
    val items: List<Movie> get() = movies
}

typealias MoviePage = LoadResult
