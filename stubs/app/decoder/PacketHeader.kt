// Stands in for media3's DecoderInputBuffer (not served) as a sample stream fills it: only its flags
// (4 = end of stream).
package app.decoder

open class PacketHeader {
    @JvmField
    var flags: Int = 0
}
