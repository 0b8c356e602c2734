/*
 * Process-wide log sink: each value is printed after the current date, a Throwable also prints its
 * stack trace, and then the unstamped value goes to customLogger if one is set.
 */
package by.renvitro.parser

import java.util.Date

object Logger {
    var customLogger: CustomLogger? = null
    fun lol(tag: String, message: String) {
        // Joined as "tag:message" with no space, then logged as one string.
        lol("$tag:$message")
    }

    fun lol(o: Any?) {
        val message = "${Date()} $o"
        println(message)
        if (o is Throwable) {
            o.printStackTrace()
        }
        customLogger?.lol(o)
    }
}
