/*
 * Adds a gap before every item except the first in a RecyclerView that uses a LinearLayoutManager,
 * on top for vertical lists and on the left otherwise.
 */
package app.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Zero or negative spacing keeps the offsets set by the superclass.
        if (spacing <= 0) return
        val position = parent.getChildAdapterPosition(view)
        // Position 0 and NO_POSITION (-1) get no gap, so spacing appears only between items.
        if (position >= 1) {
            if (parent.layoutManager is LinearLayoutManager) {
                val layoutManager = parent.layoutManager as LinearLayoutManager
                // vertical orientation
                if (layoutManager.orientation == RecyclerView.VERTICAL) {
                    outRect.top = spacing
                } else {
                    outRect.left = spacing
                }
            } else {
                // Thrown only when spacing is positive and the position is 1 or more.
                throw IllegalStateException("SpaceItemDecoration can only be used with a LinearLayoutManager.")
            }
        }
    }
}
