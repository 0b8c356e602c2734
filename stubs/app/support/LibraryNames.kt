// appcompat, material and lifecycle-process (served) under the R8 names the listeners and
// runnables of app.support use: ActionBarOverlayLayout's top animator (R) and fling flag (E),
// HideBottomViewOnScrollBehavior's current animator (h), BottomSheetBehavior's internal state setter (I)
// and view reference (U), TextInputLayout's edit text (w), and ProcessLifecycleOwner's registry (y),
// resumed and started counters (i, c) and pause and stop flags (v, w); those the libraries keep private
// are read and written where they keep them.
package app.support

import android.view.View
import android.view.ViewPropertyAnimator
import androidx.appcompat.widget.ActionBarOverlayLayout
import androidx.appcompat.widget.ActionBarOverlayLayoutNames
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehaviorNames
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.TextInputLayoutNames

var ActionBarOverlayLayout.R: ViewPropertyAnimator?
    get() = ActionBarOverlayLayoutNames.getTopAnimator(this)
    set(value) = ActionBarOverlayLayoutNames.setTopAnimator(this, value)

var ActionBarOverlayLayout.E: Boolean
    get() = ActionBarOverlayLayoutNames.isAnimatingForFling(this)
    set(value) = ActionBarOverlayLayoutNames.setAnimatingForFling(this, value)

@Suppress("UNCHECKED_CAST")
internal fun <T> Any.libraryField(owner: Class<*>, name: String): T = owner.getDeclaredField(name).let {
    it.isAccessible = true
    it.get(this) as T
}

internal fun Any.setLibraryField(owner: Class<*>, name: String, value: Any?) = owner.getDeclaredField(name).let {
    it.isAccessible = true
    it.set(this, value)
}

var HideBottomViewOnScrollBehavior<*>.h: ViewPropertyAnimator?
    get() = libraryField(HideBottomViewOnScrollBehavior::class.java, "currentAnimator")
    set(value) = setLibraryField(HideBottomViewOnScrollBehavior::class.java, "currentAnimator", value)

fun BottomSheetBehavior<*>.I(state: Int) = BottomSheetBehaviorNames.setStateInternal(this, state)

/** The view reference, null until the behavior is laid out (a platform type, as the library's field). */
val <V : View> BottomSheetBehavior<V>.U get() = BottomSheetBehaviorNames.viewRef(this)

/** The edit text (a platform type, as the library's field). */
val TextInputLayout.w get() = TextInputLayoutNames.editText(this)

val ProcessLifecycleOwner.y: LifecycleRegistry get() = libraryField(ProcessLifecycleOwner::class.java, "registry")

val ProcessLifecycleOwner.i: Int get() = libraryField(ProcessLifecycleOwner::class.java, "resumedCounter")

val ProcessLifecycleOwner.c: Int get() = libraryField(ProcessLifecycleOwner::class.java, "startedCounter")

var ProcessLifecycleOwner.v: Boolean
    get() = libraryField(ProcessLifecycleOwner::class.java, "pauseSent")
    set(value) = setLibraryField(ProcessLifecycleOwner::class.java, "pauseSent", value)

var ProcessLifecycleOwner.w: Boolean
    get() = libraryField(ProcessLifecycleOwner::class.java, "stopSent")
    set(value) = setLibraryField(ProcessLifecycleOwner::class.java, "stopSent", value)
