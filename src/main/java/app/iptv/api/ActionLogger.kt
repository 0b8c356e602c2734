/*
 * Callback that logs the outcome of a push operation. switchTag picks the message and the next
 * flag is embedded in it; the error variants cast the argument to CodedValue and log it as well.
 */
package app.iptv.api

import app.data.CodedValue
import app.compat.ReflectionCompat

internal class ActionLogger(
    private val switchTag: Int,
    private val next: Boolean
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (switchTag) {
            0 -> ReflectionCompat.log(true, "power off ($next) pushed")
            1 -> ReflectionCompat.log(true, "power off ($next) push error ", arg as CodedValue)
            2 -> ReflectionCompat.log(true, "sync search ($next) pushed")
            3 -> ReflectionCompat.log(true, "sync search ($next) error ", arg as CodedValue)
            4 -> ReflectionCompat.log(true, "sync vod ($next) pushed")
            else -> ReflectionCompat.log(true, "sync vod ($next) push error ", arg as CodedValue)
        }
    }
}
