// Stands in for media3-exoplayer-hls (not served): the playlist error that the player restarts on
// like a fallen-behind live window, pointed at ExoPlayer 2.19's.
package w4

typealias w_2 = com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker.PlaylistStuckException
