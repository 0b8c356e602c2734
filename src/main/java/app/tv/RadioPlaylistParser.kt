package app.tv

import app.iptv.api.StreamParser
import app.playlist.M3uParser
import java.io.InputStream

/** Parser of the radio playlist (kind 8): every entry an audio channel of one unnamed group. */
class RadioPlaylistParser(private val kind: Int, private val target: ChannelRepository) : StreamParser {
    override fun parse(inputStream: InputStream?): Any = M3uParser.parse(inputStream!!, true, target.settings.locale)
}
