// Stands in for media3-common (not served): the names R8 gave its classes, pointed at their
// ExoPlayer 2.19 twins.
package j4

typealias f0_2 = com.google.android.exoplayer2.PlaybackException
typealias x_2 = com.google.android.exoplayer2.MediaItem
typealias q0_2 = com.google.android.exoplayer2.Timeline
typealias k0_2 = com.google.android.exoplayer2.Player.PositionInfo
typealias a0_2 = com.google.android.exoplayer2.MediaMetadata
typealias b1_2 = com.google.android.exoplayer2.video.VideoSize
typealias x0_2 = com.google.android.exoplayer2.Tracks
typealias v0_2 = com.google.android.exoplayer2.trackselection.TrackSelectionParameters
typealias i0_2 = com.google.android.exoplayer2.Player.Events
typealias h0_2 = com.google.android.exoplayer2.Player.Commands
typealias g0_2 = com.google.android.exoplayer2.PlaybackParameters
typealias c0_2 = com.google.android.exoplayer2.metadata.Metadata
typealias m_2 = com.google.android.exoplayer2.util.FlagSet

/** Stands in for an unidentified media3 pair (not served) that a R8-merged function formats as "a: b". */
class p_2(val a: Any?, val b: Any?)
