// Stands in for media3's Id3Decoder.FramePredicate (not served; ExoPlayer 2.19's is written evaluate):
// which ID3 frames to decode, by major version and the four id characters.
package app.sync2

interface Marker {
    fun matchesFrame(mode: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean
}
