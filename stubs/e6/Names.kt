// Stands in for media3-datasource (not served): DefaultHttpDataSource.Factory under its R8 name,
// pointed at ExoPlayer 2.19's.
package e6

typealias e_2 = com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory
