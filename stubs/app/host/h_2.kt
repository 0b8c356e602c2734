// Stands in for compose-animation-core's VectorizedFloatAnimationSpec (not served) under the R8 name the
// MixedHolder uses: one float animation applied to each value of a vector, giving the
// velocity (h) or the value (k) at a play time from start and end vectors.
package app.host

import s.n_2
import s.t_2

class h_2(private val anim: t_2) {
    fun h(playTimeNanos: Long, start: n_2, end: n_2, startVelocity: n_2): n_2 =
        n_2(FloatArray(start.values.size) { anim.velocity(playTimeNanos, start.values[it], end.values[it]) })

    fun k(playTimeNanos: Long, start: n_2, end: n_2, startVelocity: n_2): n_2 =
        n_2(FloatArray(start.values.size) { anim.value(playTimeNanos, start.values[it], end.values[it]) })
}
