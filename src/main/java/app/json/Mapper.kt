package app.json

import org.json.JSONObject

/** Maps one JSON object of an array to an item. */
fun interface Mapper<T> {
    fun invoke(json: JSONObject): T
}
