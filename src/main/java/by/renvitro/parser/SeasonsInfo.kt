/*
 * Groups seasons under one translation; Parser.selectSeason picks one of these from a list.
 */
package by.renvitro.parser

data class SeasonsInfo(
    val translationId: String,
    val translationInfo: String,
    val episodes: List<Season>)
