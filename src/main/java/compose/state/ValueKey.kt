/*
 * Wraps a ScopeKey so that equality and hashing follow the wrapped key alone.
 */
package compose.state

class ValueKey(val key: ScopeKey) {
    override fun equals(other: Any?): Boolean {
        return other is ValueKey && key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode() * 31
    }
}
