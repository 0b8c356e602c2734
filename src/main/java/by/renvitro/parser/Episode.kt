/*
 * Immutable record of one episode: id, name and its streams as one string; Season holds a list of
 * these.
 */
package by.renvitro.parser

data class Episode(
    val id: String,
    val name: String,
    val streams: String)
