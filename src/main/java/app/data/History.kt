/*
 * Records one history entry: a type, VOD and movie ids, and a data string.
 */
package app.data

data class History(val type: Int, val vodId: String, val movieId: String, val data:String)
