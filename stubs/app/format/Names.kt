// media3's TrackGroup and C.UUID_NIL (not served), pointed at ExoPlayer 2.19's.
package app.format

import com.google.android.exoplayer2.C
import java.util.UUID

typealias TrackGroup = com.google.android.exoplayer2.source.TrackGroup

object Identifiers {
    @JvmField
    val DEFAULT_UUID: UUID = C.UUID_NIL
}
