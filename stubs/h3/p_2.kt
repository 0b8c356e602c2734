// Stands in for compose-animation-core's VectorizedAnimationSpec (not served) under its R8 name, as the
// MixedHolder implements it: duration in nanoseconds (b), velocity (h) and value (k) at a play
// time, end velocity (p); i is an unidentified member with no result.
package h3

import s.n_2

interface p_2 {
    fun b(first: n_2, second: n_2, third: n_2): Long

    fun h(totalLength: Long, cache: n_2, segmentLength: n_2, fullResource: n_2): n_2

    fun k(totalLength: Long, cache: n_2, segmentLength: n_2, fullResource: n_2): n_2

    fun p(first: n_2, second: n_2, third: n_2): n_2

    fun i()
}
