/*
 * Link entry that may hold child entries in subLinks; only the protected flag can change after
 * construction.
 */
package by.renvitro.parser

data class LinkInfo(
    val link: String,
    val name: String,
    val isSearch: Boolean = false,
    val subLinks: List<LinkInfo>? = null,
    var `protected`: Boolean = false)
