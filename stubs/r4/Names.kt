// Stands in for media3-exoplayer (not served): ExoPlaybackException under its R8 name, pointed at
// ExoPlayer 2.19's.
package r4

typealias o_2 = com.google.android.exoplayer2.ExoPlaybackException
