// Stands in for media3-extractor (not served): Extractor under its R8 name, pointed at ExoPlayer 2.19's.
package j5

typealias n_2 = com.google.android.exoplayer2.extractor.Extractor
