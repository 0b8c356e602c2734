// Stands in for media3's Player.Listener (not served) as the R8-merged ListenerSet events of
// app.components.SwitchDelegate call it, under the names R8 gave the callbacks they call: A is onEvents
// (R8 dropped its player), z is onPlayerError, and t a callback without arguments.
package j4

import com.google.android.exoplayer2.PlaybackException

interface j0_2 {
    fun A(events: i0_2) {}
    fun z(error: PlaybackException) {}
    fun t() {}
}
