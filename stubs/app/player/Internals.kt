// ExoPlayer 2.19's PlayerMessage and ExoPlaybackException (served) under the names the R8-merged
// TaskRunnable gives them, and stand-ins for media3-exoplayer internals it reaches (not served;
// package-private in ExoPlayer 2.19): the internal player (PlayerController), a video-surface listener
// (SessionListener) with its player, the audio-becoming-noisy receiver (ConnectivityReceiver) and the
// audio-session state (AudioSessionHolder, its provider with the event handler).
package app.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.Surface
import app.sync2.PlaybackHandler

typealias PlayerMessage = com.google.android.exoplayer2.PlayerMessage

typealias PlayerException = com.google.android.exoplayer2.ExoPlaybackException

class PlayerController

fun interface SurfacePlayer {
    fun setSurface(surface: Surface?)
}

class SessionListener(val player: SurfacePlayer)

fun interface PlayWhenReadyUpdater {
    fun updatePlayWhenReady(reason: Int, playWhenReady: Boolean)
}

class ReceiverState(var enabled: Boolean)

class ReceiverOwner(val player: PlayWhenReadyUpdater)

class ConnectivityReceiver(val state: ReceiverState, val owner: ReceiverOwner) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (state.enabled) owner.player.updatePlayWhenReady(3, false)
    }
}

class SessionProvider(val eventHandler: Any) {
    var audioSessionId = 0
}

class AudioSessionHolder(val context: Context, val sessionProvider: SessionProvider)
