/*
 * Joins two modifiers into one whose fold visits every left element before any right element;
 * equality, hashing and printing all rest on that pair.
 */
package app.ui.modifier

internal class CombinedModifier(
    private val left: Modifier2,
    private val right: Modifier2,
) : Modifier2 {
    /**
     * The left result seeds the right fold, so left [a] with right [b] prints as "[a, b]".
     */
    override fun <R> foldIn(initial: R, operation: (R, ModifierElement) -> R): R =
        right.foldIn(left.foldIn(initial, operation), operation)

    override fun all(predicate: (ModifierElement) -> Boolean): Boolean =
        left.all(predicate) && right.all(predicate)

    override fun equals(other: Any?): Boolean =
        other is CombinedModifier && left == other.left && right == other.right

    override fun hashCode(): Int = left.hashCode() + 31 * right.hashCode()

    override fun toString(): String =
        "[" + foldIn("", ChainedElementJoiner) + "]"
}
