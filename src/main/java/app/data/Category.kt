/*
 * Holds a category's name, numeric id, ordinal and optional logo.
 */
package app.data

data class Category(val name: String, val id: Int, val ordinal: Int, val logo: String?)
