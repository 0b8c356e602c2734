// Stands in for media3-common's util package (not served): Assertions under its R8 name, pointed at
// ExoPlayer 2.19's.
package m4

typealias a_2 = com.google.android.exoplayer2.util.Assertions
