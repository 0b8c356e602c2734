package app.callback

import app.compat.ReflectionCompat

/**
 * Result callbacks of background actions, by index: 2/3 favourites saved on the server or not
 * (AppPrefs); the others log their outcome the same way.
 */
class ActionCallback(private val index: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (index) {
            2 -> ReflectionCompat.log(true, "favorites saved")
            3 -> ReflectionCompat.log(true, "favorites save error ", result)
            else -> ReflectionCompat.log(true, "action $index", result)
        }
    }
}
