// media3's CryptoConfig (not served), pointed at ExoPlayer 2.19's.
package app.session

typealias SessionConfig = com.google.android.exoplayer2.decoder.CryptoConfig
