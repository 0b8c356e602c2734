/*
 * Pairs a Movie with an optional series string.
 */
package app.data

import by.renvitro.iptv.beans.Movie

data class HistoryData(val movie: Movie, val series: String?)
