// Stands in for media3-exoplayer's drm package (not served): DrmSessionManager under its R8 name,
// pointed at ExoPlayer 2.19's.
package u4

typealias e_2 = com.google.android.exoplayer2.drm.DrmSessionManager
