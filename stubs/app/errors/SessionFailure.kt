// media3's DrmSessionException (not served), pointed at ExoPlayer 2.19's.
package app.errors

typealias SessionFailure = com.google.android.exoplayer2.drm.DrmSession.DrmSessionException
