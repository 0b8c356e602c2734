// Stands in for compose-animation's Easing (compose, not served), with transform written b.
package s

fun interface p_2 {
    fun b(fraction: Float): Float
}
