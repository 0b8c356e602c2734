// media3's FormatHolder (not served), pointed at ExoPlayer 2.19's.
package app.media2

typealias DataPacket = com.google.android.exoplayer2.FormatHolder
