/*
 * Array adapter that gives a row the highlight color when its position is in highlightPositions, a
 * list that callers may change before calling notifyDataSetChanged.
 */
package app.vod

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.stick.plugin.R

class HighlightArrayAdapter(context: Context, resource: Int, strings: List<String?>, val highlightPositions: ArrayList<Int>) :
    ArrayAdapter<String?>(context, resource, R.id.name, strings) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = super.getView(position, convertView, parent)
        if (highlightPositions.contains(position)) {
            view.setBackgroundResource(R.color.highlight)
        } else {
            // A reused row must lose any earlier highlight.
            view.setBackground(null)
        }
        return view
    }
}
