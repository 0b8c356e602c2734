// androidx.core's WindowInsetsCompat and OnApplyWindowInsetsListener (served) under the names the
// R8-merged SwitchDelegate gives them (applyInsets is onApplyWindowInsets); and a stand-in for the
// ViewCompat tag holder it reads.
package app.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

typealias Insets = WindowInsetsCompat

interface InsetsListener : OnApplyWindowInsetsListener {
    fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = applyInsets(v, insets)
}

object ViewCompatState {
    /** Ids of the view tags ViewCompat keeps its per-view state under. */
    @JvmField
    val tags = intArrayOf(androidx.core.R.id.tag_accessibility_pane_title, androidx.core.R.id.tag_screen_reader_focusable)
}
