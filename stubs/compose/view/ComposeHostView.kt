// Stands in for compose-ui's ComposeView (not served), and for the composer it runs its content with: the
// content is run into plain Android views. There is no recomposer: a click on one of these views runs the
// content again (as the state it changed would), with the values remembered before, and the view that had
// the focus keeps it.
package compose.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.compose.LambdaHolder
import compose.state.Composer

class ComposeHostView(context: Context) : FrameLayout(context) {
    private val composer = ViewComposer(this)
    private var content: LambdaHolder? = null

    fun setContent(content: LambdaHolder) {
        this.content = content
        recompose()
    }

    fun recompose() {
        val focused = getFocusables(View.FOCUS_FORWARD).indexOf(findFocus())
        removeAllViews()
        composer.restart()
        content?.call(composer, 0)
        getFocusables(View.FOCUS_FORWARD).getOrNull(focused)?.requestFocus()
    }
}

/** A composer whose groups are views: what the content emits goes into [parent]. */
class ViewComposer(val host: ComposeHostView) : Composer() {
    var parent: ViewGroup = host
        private set

    fun emit(view: View, params: ViewGroup.LayoutParams? = null) {
        if (params == null) parent.addView(view) else parent.addView(view, params)
    }

    /** Adds [group] to the current parent and runs [content] with [group] as the parent. */
    fun group(group: ViewGroup, params: ViewGroup.LayoutParams?, content: () -> Unit) {
        emit(group, params)
        val outer = parent
        parent = group
        try {
            content()
        } finally {
            parent = outer
        }
    }
}
