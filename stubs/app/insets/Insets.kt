// androidx.core's WindowInsetsCompat and OnApplyWindowInsetsListener (served) under the names the
// R8-merged SwitchDelegate gives them (applyInsets is onApplyWindowInsets).
package app.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

typealias Insets = WindowInsetsCompat

interface InsetsListener : OnApplyWindowInsetsListener {
    fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = applyInsets(v, insets)
}
