package listener

import app.vod2.CategoryViewHolder
import by.renvitro.iptv.beans.Genre

/** Kind 1: a touched genre row becomes the selected genre and is opened as the D-pad would. */
class ItemClickListener(val kind: Int, val holder: CategoryViewHolder, val genre: Genre) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        val adapter = holder.adapter
        adapter.selected = holder.adapterPosition
        adapter.notifyDataSetChanged()
        adapter.listener.selectGenre(genre)
        adapter.listener.onGenreSelected(genre)
    }
}
