// appcompat and material (served) under the R8 names the decompiled listeners and runnables of app.support
// use: ActionBarOverlayLayout's top animator (R) and fling flag (E), HideBottomViewOnScrollBehavior's
// current animator (h, which the library keeps private), BottomSheetBehavior's internal state setter (I)
// and view reference (U).
package app.support

import android.view.View
import android.view.ViewPropertyAnimator
import androidx.appcompat.widget.ActionBarOverlayLayout
import androidx.appcompat.widget.ActionBarOverlayLayoutNames
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehaviorNames

var ActionBarOverlayLayout.R: ViewPropertyAnimator?
    get() = ActionBarOverlayLayoutNames.getTopAnimator(this)
    set(value) = ActionBarOverlayLayoutNames.setTopAnimator(this, value)

var ActionBarOverlayLayout.E: Boolean
    get() = ActionBarOverlayLayoutNames.isAnimatingForFling(this)
    set(value) = ActionBarOverlayLayoutNames.setAnimatingForFling(this, value)

var HideBottomViewOnScrollBehavior<*>.h: ViewPropertyAnimator?
    get() = HideBottomViewOnScrollBehavior::class.java.getDeclaredField("currentAnimator").let {
        it.isAccessible = true
        it.get(this) as ViewPropertyAnimator?
    }
    set(value) = HideBottomViewOnScrollBehavior::class.java.getDeclaredField("currentAnimator").let {
        it.isAccessible = true
        it.set(this, value)
    }

fun BottomSheetBehavior<*>.I(state: Int) = BottomSheetBehaviorNames.setStateInternal(this, state)

/** The view reference, null until the behavior is laid out (a platform type, as the library's field). */
val <V : View> BottomSheetBehavior<V>.U get() = BottomSheetBehaviorNames.viewRef(this)
