/*
 * Folds modifier elements into a comma-separated string, using only the first element's text while
 * the accumulator is still empty.
 */
package app.ui.modifier

internal object ChainedElementJoiner : (String, ModifierElement) -> String {
    override fun invoke(acc: String, element: ModifierElement): String {
        return if (acc.isEmpty()) {
            element.toString()
        } else {
            "$acc, $element"
        }
    }
}
