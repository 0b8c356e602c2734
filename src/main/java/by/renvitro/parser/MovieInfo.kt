/*
 * Movie record whose constructor values alone define equality; the body properties are mutable,
 * start as null, true or false, and are left out of equals, hashCode, copy and toString.
 */
package by.renvitro.parser

data class MovieInfo(
    val id: String,
    val name: String,
    val link: String,
    val img: String,
    val info: String,
    val isFilm: Boolean) {
    var trailer: String? = null
    var directStreams = true
    var streams: List<Pair<String, String>>? = null
    var seasons: List<SeasonsInfo>? = null
    var extInfo: List<String>? = null
    var descriptionInfo: String? = null
    var descriptionTitle: String? = null
    var `protected` = false
    var hasEnglish = false
}
