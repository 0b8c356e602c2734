package app.vod2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.ui3.ItemVideoBinding
import androidx.fragment.app.Fragment
import by.renvitro.iptv.beans.Movie
import com.bumptech.glide.Glide
import com.stick.plugin.R
import androidx.databinding.DataBindingUtil

/**
 * The VOD grid's pages of movies (item_video). [position] is the selected movie, drawn selected
 * while the grid has the focus ([focused]).
 */
class MovieAdapter(val fragment: Fragment) : PagingDataAdapter<Movie, GenreViewHolder>(SameMovie) {
    var position = 0
    var focused = false

    /**
     * Moves the selection by [delta] (a row is 4): not above the first movie, and down to the last
     * loaded one at most. Returns the new position.
     */
    fun moveSelection(delta: Int): Int {
        val target = position + delta
        if (target >= 0 && position < itemCount - 1) {
            position = minOf(target, itemCount - 1)
            notifyDataSetChanged()
        }
        return position
    }

    fun getMovie(position: Int): Movie = getItem(position)!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GenreViewHolder(this, DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_video, parent, false) as ItemVideoBinding)

    override fun onBindViewHolder(holder: GenreViewHolder, position: Int) {
        val movie = getItem(position) ?: return
        val binding = holder.binding
        binding.nameText.text = movie.title
        binding.genreText.text = movie.shortInfo
        Glide.with(binding.iconView).load(movie.pic).into(binding.iconView)
        binding.rootLayout.setBackgroundResource(if (focused && position == this.position) R.drawable.bg_selected else 0)
    }

    private object SameMovie : DiffUtil.ItemCallback<Movie>() {
        override fun areItemsTheSame(oldItem: Movie, newItem: Movie) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Movie, newItem: Movie) = oldItem == newItem
    }
}
