// Stands in for compose-animation-core (not served) under the R8 names the MixedHolder uses:
// AnimationVector (n_2, its values), FloatTweenSpec (t_2: a tween of durationMillis through an easing) and
// AccessibilityViewCommand of androidx.core (served, k0_2) with perform written d.
package s

import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand

class n_2(@JvmField val values: FloatArray)

class t_2(val durationMillis: Int, private val easing: p_2) {
    private val durationNanos get() = durationMillis * 1_000_000L

    /** The value at [playTimeNanos] between [start] and [end], eased. */
    fun value(playTimeNanos: Long, start: Float, end: Float): Float {
        val fraction = if (durationNanos == 0L) 1f else (playTimeNanos.toFloat() / durationNanos).coerceIn(0f, 1f)
        return start + (end - start) * easing.b(fraction)
    }

    /** The change per second at [playTimeNanos], over the millisecond before it. */
    fun velocity(playTimeNanos: Long, start: Float, end: Float): Float {
        val before = (playTimeNanos - 1_000_000L).coerceAtLeast(0L)
        return (value(playTimeNanos, start, end) - value(before, start, end)) * 1000f
    }
}

interface k0_2 : AccessibilityViewCommand {
    fun d(view: View): Boolean

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean = d(view)
}
