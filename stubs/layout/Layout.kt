// Stands in for compose-foundation's layout (not served): RowScope, under the name the key labels of the
// keyboard (app.keyboard) give it, and Column and Row, run by the view composer of compose.view as vertical
// and horizontal LinearLayouts.
package layout

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import compose.state.Composer
import compose.view.ViewComposer

/** What the content of a row or of a button runs in. */
object ButtonScope

fun Column(composer: Composer, content: (Composer, Int) -> Unit) {
    val views = composer as ViewComposer
    val column = LinearLayout(views.host.context).apply { orientation = LinearLayout.VERTICAL }
    views.group(column, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)) { content(composer, 0) }
}

fun Row(composer: Composer, content: (ButtonScope, Composer, Int) -> Unit) {
    val views = composer as ViewComposer
    val row = LinearLayout(views.host.context).apply { orientation = LinearLayout.HORIZONTAL }
    views.group(row, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)) { content(ButtonScope, composer, 0) }
}
