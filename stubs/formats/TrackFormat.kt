// media3's Format (not served), pointed at ExoPlayer 2.19's.
package formats

typealias TrackFormat = com.google.android.exoplayer2.Format
