// Stands in for a compose-foundation node (compose, not served; bring-into-view, guess) under its R8 name.
package t

open class w_2 : r0.l_2()
