/*
 * Dispatches animator callbacks on a kind code fixed at construction, casting the untyped target
 * to the one class that kind expects and then resetting or continuing that object's animation
 * state. Every code maps to one target type, and any code outside 0 to 7 means a side sheet
 * behavior, so a mismatched pair fails with a ClassCastException on the first callback. Only kinds
 * 5 and 6 react outside the end callback: 5 writes the same values on cancel as on end, and 6
 * applies chip tints at both start and end.
 */
package app.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import app.animation.AnimationHost
import app.chip.ChipItem
import app.drawable.TintableChipGroup
import app.panel.PanelAnimator
import by.renvitro.iptv.ui.main.MainActivity
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import java.lang.ref.Reference

/**
 * kind picks the branch in every callback, and target must be non-null and of the type that kind
 * casts to.
 */
class SwitchAnimatorListener(
    val kind: Int,
    val target: Any?,
) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        // Animator delivers onAnimationEnd after a cancel as well, so kind 5 writes the same two
        // values twice, which leaves the same final state; other kinds fall through to the
        // adapter's empty default.
        if (kind == 5) {
            val layout = target as ActionBarOverlayLayout
            layout.R = null
            layout.E = false
        } else {
            super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val popup = target as AutoCompletePopup
                // resetAnimation runs before the animator is started again, so the end of one run
                // begins the next.
                popup.resetAnimation()
                popup.animator.start()
            }

            1 -> (target as HideBottomViewOnScrollBehavior<*>).h = null

            2 -> (target as MainActivity).onAnimationFinished()

            3 -> {
                val behavior = target as BottomSheetBehavior<*>
                behavior.I(5)
                val reference: Reference<*>? = behavior.U
                // The sheet's view is held through a Reference, and both a null reference and a
                // cleared referent skip requestLayout.
                if (reference != null && reference.get() != null) {
                    (behavior.U.get() as View).requestLayout()
                }
            }

            4 -> {
                (target as AnimationHost).finishAnimation()
                // Removing this listener means a later run of the same Animator does not call
                // finishAnimation again unless the listener is added back.
                animation.removeListener(this)
            }

            5 -> {
                val layout = target as ActionBarOverlayLayout
                layout.R = null
                layout.E = false
            }

            6 -> {
                val host = target as TintableChipGroup
                // The loop works on a snapshot of items; chips without an icon tint are skipped,
                // and because setTintList is called for each remaining chip, the last chip with a
                // tint decides the result.
                val children = ArrayList<Any?>(host.items)
                val childCount = children.size
                for (i in 0 until childCount) {
                    val nextTint: ColorStateList? = (children[i] as ChipItem).config.iconTint
                    if (nextTint != null) {
                        host.setTintList(nextTint)
                    }
                }
            }

            7 -> {
                (target as PanelAnimator).let { anim ->
                    anim.view.translationY = 0f
                    // The view's translation and the animator's offset both return to zero, so the
                    // panel ends at rest.
                    anim.setOffset(0f)
                }
            }

            else -> {
                val behavior = target as SideSheetBehavior<*>
                behavior.w(5)
                val reference: Reference<*>? = behavior.p
                // Same guard as kind 3: a missing or cleared view reference skips requestLayout.
                if (reference != null && reference.get() != null) {
                    (behavior.p.get() as View).requestLayout()
                }
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        if (kind == 6) {
            val host = target as TintableChipGroup
            // Each chip's tint is resolved against that chip's drawable state, falling back to the
            // tint's default color, and the last tinted chip wins: for tints [null, A, B], B's
            // color is set last.
            val childrenCopy = ArrayList<Any?>(host.items)
            val childCount = childrenCopy.size
            for (i in 0 until childCount) {
                val chipConfig = (childrenCopy[i] as ChipItem).config
                val chipIconTint: ColorStateList = chipConfig.iconTint ?: continue
                host.setTint(
                    chipIconTint.getColorForState(
                        chipConfig.drawableState,
                        chipIconTint.defaultColor
                    )
                )
            }
        } else {
            super.onAnimationStart(animation)
        }
    }
}
