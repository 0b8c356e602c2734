// Stands in for media3's Player.Listener (not served) under the names R8 gave it and its callbacks:
// it is ExoPlayer 2.19's Player.Listener, and hands the callbacks the app acts on to those names.
package j4

import com.google.android.exoplayer2.Player

interface j0_2 : Player.Listener {
    fun z(error: f0_2) {}
    fun D(error: f0_2) {}
    fun l(state: Int) {}
    fun H(isPlaying: Boolean) {}
    fun y(reason: Int, oldPosition: k0_2, newPosition: k0_2) {}
    fun A(events: i0_2) {}
    fun B(timeline: q0_2, reason: Int) {}
    fun C(width: Int, height: Int) {}
    fun d(mediaItem: x_2, reason: Int) {}
    fun f(metadata: a0_2) {}
    fun g(commands: h0_2) {}
    fun h(tracks: x0_2) {}
    fun u(parameters: v0_2) {}
    fun b(videoSize: b1_2) {}
    fun p(parameters: g0_2) {}
    fun s(metadata: c0_2) {}
    fun q(cues: l4.c_2) {}
    fun w(cues: List<*>) {}
    fun j(volume: Float) {}
    fun e(value: Boolean) {}
    fun n(value: Boolean) {}
    fun v(value: Boolean) {}
    fun a(value: Int) {}
    fun k(value: Int) {}
    fun r(value: Int) {}
    fun i(value: Int, flag: Boolean) {}
    fun x(value: Int, flag: Boolean) {}
    fun t() {}

    override fun onPlayerError(error: f0_2) = z(error)

    override fun onPlaybackStateChanged(playbackState: Int) = l(playbackState)

    override fun onIsPlayingChanged(isPlaying: Boolean) = H(isPlaying)

    override fun onPositionDiscontinuity(oldPosition: k0_2, newPosition: k0_2, reason: Int) = y(reason, oldPosition, newPosition)
}
