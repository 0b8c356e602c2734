/*
 * Immutable season record holding an id, a name and its list of Episode values.
 */
package by.renvitro.parser

data class Season(
    val id: String,
    val name: String,
    val episodes: List<Episode>)
