// Stands in for media3-common's text package (not served): CueGroup under its R8 name, pointed at
// ExoPlayer 2.19's.
package l4

typealias c_2 = com.google.android.exoplayer2.text.CueGroup
