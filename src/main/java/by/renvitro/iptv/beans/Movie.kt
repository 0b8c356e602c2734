package by.renvitro.iptv.beans

/**
 * A VOD movie or series as the grid, the info dialog and the saved lists hold it (Gson keeps it as
 * is). A film has a url; a series has seasons and no url.
 */
data class Movie(
    val id: String,
    val title: String,
    val description: String? = null,
    val shortInfo: String? = null,
    val protect: Boolean = false,
    val pic: String? = null,
    val seasons: List<Season>? = null,
    val info: List<String>? = null,
    val url: String? = null,
    val trailer: String? = null,
    val extId: String? = null,
    val hasOriginal: Boolean = false,
    val originalUrl: String? = null)
