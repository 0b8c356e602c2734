// Stands in for compose-runtime (not served), only the parts the compose copies of this project call:
// Composer (also named AutoCompletePopup), updateChangedFlags (RecomposeFlags), the composition bag
// ComposeSupport with CompositionHolder, RecomposeScopeOwner (ScopeOwner), Anchor (ApiException),
// InvalidationResult (ChangeResult), State (ValueHolder), DerivedState, Composer.Empty (SlotMarkers),
// CompositionLocal (LocalKey), PersistentCompositionLocalMap (LocalMap), its value holder (ValueSlot) and
// an internal key (ScopeKey). There is no recomposer here: a composer runs every group it is handed.
package compose.state

import app.compose.ComposeNode

open class Composer {
    private val slots = ArrayList<Any?>()
    private var cursor = 0

    /** Nothing is ever skipped, as no recomposition is tracked: every group runs. */
    fun shouldCompose(changed: Int, execute: Boolean): Boolean = true

    fun skipToEnd() {}

    /** The value remembered at the next slot of this pass, or [SlotMarkers.EMPTY] on the first pass. */
    fun readSlot(): Any? = (if (cursor < slots.size) slots[cursor] else SlotMarkers.EMPTY).also { cursor++ }

    /** Replaces the value of the slot that [readSlot] has just returned. */
    fun writeSlot(value: Any?) {
        while (slots.size < cursor) slots.add(SlotMarkers.EMPTY)
        slots[cursor - 1] = value
    }

    /** Starts a new pass over the same slots. */
    fun restart() {
        cursor = 0
    }
}

typealias AutoCompletePopup = Composer

object RecomposeFlags {
    /** The changed bits pass through unchanged: with nothing skipped there is no state to carry. */
    @JvmStatic
    fun update(flags: Int): Int = flags
}

class CompositionHolder(val content: (Composer, Int) -> Unit)

object ComposeSupport {
    @JvmStatic
    fun content(holder: CompositionHolder, node: ComposeNode, composer: Composer, changed: Int) {
        holder.content(composer, changed)
    }

    @JvmStatic
    fun changedFlags(flags: Int): Int = RecomposeFlags.update(flags)

    @JvmStatic
    fun prepareRead() {}
}

interface ScopeOwner {
    fun onScopeChanged(scope: ScopeHandle, value: Any?): ChangeResult?

    fun invalidate(scope: ScopeHandle, value: Any?): ChangeResult? = onScopeChanged(scope, value)

    fun onScopeReleased()
}

class ApiException(var location: Int) {
    fun isValid(): Boolean = location != Int.MIN_VALUE
}

enum class ChangeResult { IGNORED, SCHEDULED }

interface ValueHolder {
    val value: Any?
}

interface DerivedState : ValueHolder {
    fun currentRecord(): ValueHolder
}

class ScopeKey

object SlotMarkers {
    @JvmField
    val EMPTY: Any = object {
        override fun toString() = "Empty"
    }
}

open class LocalKey<T>

class ValueSlot<T>(override val value: T) : ValueHolder

interface LocalMap : Map<LocalKey<Any?>, ValueSlot<Any?>> {
    override fun getOrDefault(key: LocalKey<Any?>, defaultValue: ValueSlot<Any?>): ValueSlot<Any?>
}
