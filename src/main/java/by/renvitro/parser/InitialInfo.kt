/*
 * Value that Parser.initialInfo returns, pairing LinkInfo entries with a list of year strings.
 */
package by.renvitro.parser

data class InitialInfo(
    val linksInfo: List<LinkInfo>,
    val years: List<String>)
