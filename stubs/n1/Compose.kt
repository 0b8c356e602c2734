// Stands in for compose-ui internals (compose, not served) under the names R8 gave them: the window
// recomposer helper (j3_2: a view's composition context, kept in its view tag, static b) and the motion
// duration scale (f2_2).
package n1

import android.view.View
import com.stick.plugin.R

object j3_2 {
    @JvmStatic
    fun b(view: View): Any? = view.getTag(R.id.androidx_compose_ui_view_composition_context)
}

class f2_2 {
    @Volatile
    var scaleFactor = 1f
}
