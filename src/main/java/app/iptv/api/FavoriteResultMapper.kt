/*
 * Maps a result by tag. Tag 0 logs a CodedValue error and yields Unit, and any other tag wraps an
 * Int in FontWeight.
 */
package app.iptv.api

import app.data.CodedValue
import font.FontWeight
import app.compat.ReflectionCompat

internal class FavoriteResultMapper(val tag: Int): (Any?) -> Any? {

    override fun invoke(t: Any?): Any {
        when (tag) {
            0 -> {
                ReflectionCompat.log(true, "fav remove error ", t as CodedValue)
                return Unit
            }
            else -> return FontWeight(t as Int)
        }

    }
}
