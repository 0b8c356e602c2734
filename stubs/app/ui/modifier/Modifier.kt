// Stands in for androidx.compose.ui.Modifier (Modifier2), Modifier.Element (ModifierElement) and
// ComposedModifier (MarkerElement); compose-ui is not served.
package app.ui.modifier

interface Modifier2 {
    fun <R> foldIn(initial: R, operation: (R, ModifierElement) -> R): R

    fun all(predicate: (ModifierElement) -> Boolean): Boolean
}

interface ModifierElement : Modifier2 {
    override fun <R> foldIn(initial: R, operation: (R, ModifierElement) -> R): R = operation(initial, this)

    override fun all(predicate: (ModifierElement) -> Boolean): Boolean = predicate(this)
}

interface MarkerElement : ModifierElement
