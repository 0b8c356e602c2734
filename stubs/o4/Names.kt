// Stands in for media3-datasource (not served): HttpDataSource.InvalidResponseCodeException under
// its R8 name, pointed at ExoPlayer 2.19's.
package o4

typealias u_2 = com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException
