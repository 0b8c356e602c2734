// Stands in for media3-exoplayer (not served): the player and its builder under the names R8 gave
// them, pointed at ExoPlayer 2.19's.
package app.player

typealias j1_2 = com.google.android.exoplayer2.ExoPlayer
typealias p_2 = com.google.android.exoplayer2.ExoPlayer.Builder
