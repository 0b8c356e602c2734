/*
 * A predicate that accepts any modifier element except a MarkerElement.
 */
package app.ui.modifier

internal object NotMarkerElementFilter : (ModifierElement) -> Boolean {
    override fun invoke(element: ModifierElement): Boolean {
        return element !is MarkerElement
    }
}
