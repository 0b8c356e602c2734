package mappers

import app.compat.ReflectionCompat

/** The outcome of a VOD list sync sent to the server, logged: 23/26 history removal, 27/28 favourite added, 29 favourite removed. */
class VodSyncLogger(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            23 -> ReflectionCompat.log(true, "history remove OK")
            26 -> ReflectionCompat.log(true, "history remove error ", result)
            27 -> ReflectionCompat.log(true, "fav add OK")
            28 -> ReflectionCompat.log(true, "fav add error ", result)
            else -> ReflectionCompat.log(true, "fav remove OK")
        }
    }
}
