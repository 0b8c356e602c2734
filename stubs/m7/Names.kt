// Stands in for media3 listener-dispatch types (not served; not identified) that the R8-merged
// SwitchDelegate calls: a listener (k_2) told of an event value (m_2) one way or another, and the
// dispatch that picks the way (l_2).
package m7

class m_2(val value: Any?)

interface k_2 {
    fun g(event: m_2)
    fun c(event: m_2)
    fun d(event: m_2)
    fun b()
    fun e()
}

interface l_2 {
    fun c(p1: k_2, p2: m_2)
}
