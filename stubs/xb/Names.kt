// Stands in for media3-exoplayer's upstream package (not served): DefaultLoadErrorHandlingPolicy
// under its R8 name, pointed at ExoPlayer 2.19's.
package xb

typealias e_2 = com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
