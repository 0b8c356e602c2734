// Stands in for media3-exoplayer's source package (not served): the names R8 gave its classes,
// pointed at their ExoPlayer 2.19 twins.
package b5

typealias b_2 = com.google.android.exoplayer2.source.BehindLiveWindowException
typealias j_2 = com.google.android.exoplayer2.source.DefaultMediaSourceFactory
typealias l0_2 = com.google.android.exoplayer2.source.ProgressiveMediaSource
