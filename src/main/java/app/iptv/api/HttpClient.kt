package app.iptv.api

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/** Plain HTTP GET for the API: the body as text, or as a stream handed to a parser. */
object HttpClient {
    const val BROWSER_EMULATION =
        "Mozilla/5.0 (Linux; Android 9; TV) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36"

    /** Sent with every request as X-User-Id ("login/device uuid"). */
    @Volatile
    private var userId: String? = null

    @JvmStatic
    fun setUserId(id: String) {
        userId = id
    }

    /** The body of a GET; an HTTP error status throws IOException. */
    @JvmStatic
    @Throws(IOException::class)
    fun get(url: String): String = open(url).use { it.readBytes().toString(Charsets.UTF_8) }

    @JvmStatic
    @Throws(IOException::class)
    fun fetchAndParse(url: String, parser: StreamParser): Any? = open(url).use { parser.parse(it) }

    private fun open(url: String): InputStream {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 15000
        connection.readTimeout = 30000
        userId?.let { connection.setRequestProperty("X-User-Id", it) }
        val code = connection.responseCode
        if (code >= 400) {
            connection.disconnect()
            throw IOException("HTTP $code for $url")
        }
        return connection.inputStream
    }
}
