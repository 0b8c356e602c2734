// Stands in for compose-ui's Modifier.Node (compose, not served) under its R8 name: itself as its node (c),
// whether it is attached (I), its parent and child in the chain (x, y_3), its kinds (v) and those of its
// children (w_3).
package r0

open class l_2 {
    @JvmField
    var c: l_2 = this

    @JvmField
    var I = false

    @JvmField
    var x: l_2? = null

    @JvmField
    var y_3: l_2? = null

    @JvmField
    var v = 0

    @JvmField
    var w_3 = 0
}
