// Stands in for an unidentified kotlinx-coroutines internal static the channel drain reads.
package ff

object v_2 {
    @JvmField
    val a = Any()
}
