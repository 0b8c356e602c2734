package streams

import app.iptv.api.StreamParser
import java.io.InputStream

/** A StreamParser as CombinedHandler implements it: parse is written handle. */
interface StreamHandler : StreamParser {
    fun handle(stream: InputStream?): Any?

    override fun parse(inputStream: InputStream?): Any? = handle(inputStream)
}
