// ExoPlayer's ParsableByteArray (served) under its R8 name.
package m4

typealias p_2 = com.google.android.exoplayer2.util.ParsableByteArray
