package app.model

import by.renvitro.iptv.beans.Movie

/** One page of the VOD grid. */
class MoviePage(val movies: List<Movie>)
