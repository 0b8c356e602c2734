/*
 * Singleton callback that ignores its argument and logs a fixed message.
 */
package app.iptv.api

import app.compat.ReflectionCompat

object ParamsLogger: (Any) -> Unit {
    override fun invoke(it: Any) {
        ReflectionCompat.log(true, "addVodSearch params OK")
    }
}
