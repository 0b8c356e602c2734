// Stands in for ExoPlayer's MediaCodecUtil.MediaCodecListCompat (private there) under the R8 name the
// MixedHolder (MediaCodecListCompatV21) implements: codec count (o), codec at an index (c),
// whether a feature is supported (g) or required (n), and whether secure decoders are listed apart (s).
package j9

import android.media.MediaCodecInfo

interface a_2 {
    fun c(heightIndex: Int): MediaCodecInfo

    fun o(): Int

    fun g(feature: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean

    fun n(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean

    fun s(): Boolean
}
