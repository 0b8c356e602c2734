/*
 * Holds the ItemVideoBinding for one row of a MovieAdapter list, together with that adapter, and
 * uses the binding's root view as the row's item view.
 */
package app.vod2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ItemVideoBinding;

public final class GenreViewHolder extends RecyclerView.ViewHolder {
    public final MovieAdapter adapter;
    public final ItemVideoBinding binding;

    public GenreViewHolder(MovieAdapter adapter, ItemVideoBinding genreItemBinding) {
        super(genreItemBinding.getRoot());
        this.adapter = adapter;
        this.binding = genreItemBinding;
    }
}
