package app.iptv.api

import java.io.InputStream

/** Reads a response body; HttpClient.fetchAndParse hands it the open stream. */
fun interface StreamParser {
    fun parse(inputStream: InputStream?): Any?
}
