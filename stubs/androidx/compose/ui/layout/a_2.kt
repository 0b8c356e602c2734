// Stands in for compose-ui's window-insets rulers (compose, not served) under the R8 name the merged
// app.ui.DispatchLambda reads: the rulers of every insets type (b), and how one type's insets set its
// side rulers within a layout of a width and height (a).
package androidx.compose.ui.layout

import androidx.core.graphics.Insets
import app.ui.c0_2
import app.ui.i

object a_2 {
    @JvmField
    val b: List<c0_2> = app.ui.insetsTypes.map { c0_2(it) }

    /** Left and top rulers at the insets from those sides, right and bottom ones at theirs from the far edges. */
    @JvmStatic
    fun a(scope: m1.n0_2, rulers: i, insets: Insets, width: Int, height: Int) {
        scope.c(rulers.b(), insets.left)
        scope.c(rulers.d(), insets.top)
        scope.c(rulers.c(), width - insets.right)
        scope.c(rulers.a(), height - insets.bottom)
    }
}
