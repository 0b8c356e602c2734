package by.renvitro.iptv.beans

/** A row of the genre column: a parser link by its index, or -2 search, -3 favourites, -4 history. */
data class Genre(val id: Int, val title: String, val `protected`: Boolean)
