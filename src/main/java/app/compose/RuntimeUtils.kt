/*
 * Static helpers for the compose runtime: slot arithmetic, composable invocation, float NaN
 * testing, scope reuse checks and rememberUpdated, which keeps one LambdaHolder per slot and
 * invalidates its scopes when its lambda is replaced.
 */
package app.compose

import compose.state.AutoCompletePopup
import compose.state.ScopeHandle
import compose.state.SlotMarkers

object RuntimeUtils {
    @JvmField
    val EMPTY_STACK: Array<StackTraceElement> = emptyArray()

    @JvmStatic
    fun computeSlot(newValue: Int, shift: Int): Int = newValue shl (((shift % 10) * 3) + 1)

    @JvmField
    val EMPTY_SLOTS: SlotEntries = SlotEntries(0, LongArray(0), emptyArray())

    @JvmStatic
    fun invokeComposable(composer: AutoCompletePopup, composable: (AutoCompletePopup, Int) -> Unit?) {
        // The composable always receives 1 as its Int argument.
        composable(composer, 1)
    }

    /**
     * Returns the remembered holder, creating it on first use. When the lambda changes on a
     * tracked holder, its current and active scopes are invalidated.
     */
    @JvmStatic
    fun rememberUpdated(
        key1: Int,
        newValue: Function<*>,
        composer: AutoCompletePopup,
    ): LambdaHolder {
        var rememberedValue = composer.readSlot()
        // An EMPTY marker means the slot was never written, so a tracked holder holding newValue
        // is stored; its block already matches, so no invalidation follows.
        if (rememberedValue === SlotMarkers.EMPTY) {
            rememberedValue = LambdaHolder(key1, newValue, true)
            composer.writeSlot(rememberedValue)
        }
        val memoizedValue = rememberedValue as LambdaHolder
        if (memoizedValue.block != newValue) {
            // A holder whose block was null invalidates nothing when it gets its first lambda.
            val hadPrevious = memoizedValue.block != null
            memoizedValue.block = newValue
            if (hadPrevious && memoizedValue.tracked) {
                val oldScope = memoizedValue.currentScope
                if (oldScope != null) {
                    oldScope.owner?.invalidate(oldScope, null)
                    memoizedValue.currentScope = null
                }
                val scopes = memoizedValue.activeScopes
                if (scopes != null) {
                    for (index in 0 until scopes.size) {
                        val scope = scopes[index]
                        scope.owner?.invalidate(scope, null)
                    }
                    // Clearing after the loop means each scope is invalidated once per lambda
                    // change, not again on the next change.
                    scopes.clear()
                }
            }
        }
        return memoizedValue
    }

    @JvmStatic
    fun currentThreadId(): Long = Thread.currentThread().id

    @JvmStatic
    fun isNaNFloat(value: Float): Boolean = (value.toRawBits() and 0x7fffffff) > 0x7f800000

    /** A scope can be reused when it is absent, no longer valid, or matches [observer]. */
    @JvmStatic
    fun canReuse(
        scope: ScopeHandle?,
        observer: ScopeHandle?
    ): Boolean {
        return if (scope == null) true
        else {
            // A scope that is valid and not equal to observer needs a non-null observer, because
            // observer!! throws otherwise.
            scope is ScopeHandle && (!scope.isValid() || scope == observer || scope.anchor == observer!!.anchor)
        }
    }
}
