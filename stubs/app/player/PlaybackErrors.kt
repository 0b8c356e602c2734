// media3's ExoPlaybackException (not served) built under the R8 name the code gives its
// constructor, pointed at ExoPlayer 2.19's, whose constructor is private: made through its factories by
// type (0 source, 2 unexpected, 3 remote).
package app.player

import com.google.android.exoplayer2.ExoPlaybackException
import java.io.IOException

fun o_2(type: Int, cause: Throwable, errorCode: Int): ExoPlaybackException = when (type) {
    ExoPlaybackException.TYPE_SOURCE -> ExoPlaybackException.createForSource(cause as IOException, errorCode)
    ExoPlaybackException.TYPE_REMOTE -> ExoPlaybackException.createForRemote(cause.message ?: "")
    else -> ExoPlaybackException.createForUnexpected(cause as? RuntimeException ?: RuntimeException(cause), errorCode)
}
