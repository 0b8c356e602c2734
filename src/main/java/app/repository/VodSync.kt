package app.repository

import app.iptv.api.IptvClient
import app.iptv.api.VodTaskSupplier
import by.renvitro.iptv.beans.Movie

/** Adds the movie to the server's copy of the current source's history. */
fun IptvClient.syncHistory(movie: Movie) = VodTaskSupplier(this, movie, 1).invoke()
