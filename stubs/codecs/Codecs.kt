// media3's MediaCodecUtil.ScoreProvider (private in ExoPlayer 2.19) as the R8-merged CombinedHandler
// implements it, and ExoPlayer 2.19's MediaCodecInfo and alternative codec mime type (served).
package codecs

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil

typealias CodecInfo = com.google.android.exoplayer2.mediacodec.MediaCodecInfo

fun interface CodecScorer {
    fun score(o: Any?): Int
}

object CodecMimeTypes {
    @JvmStatic
    fun alternativeMimeType(format: Format): String? = MediaCodecUtil.getAlternativeCodecMimeType(format)
}
