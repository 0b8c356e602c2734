/*
 * Enum of three link kinds, FAVORITE, HISTORY and SEARCH, with no extra data.
 */
package by.renvitro.parser

enum class SpecialLink {
    FAVORITE,
    HISTORY,
    SEARCH
}
