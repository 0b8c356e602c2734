// Stands in for an unidentified library callback (not served) that the R8-merged SwitchDelegate
// implements as a no-op, and the value it is handed.
package pd

class b_2

interface a_2 {
    fun e(p1: b_2)
}
