package app.vod2;

import recycler.ItemHolder;

import app.ui3.ItemVideoBinding;

/**
 * Keeps the owning MovieAdapter next to the genre row binding.
 */
public final class GenreViewHolder extends ItemHolder {
    public final MovieAdapter adapter;
    public final ItemVideoBinding binding;

    public GenreViewHolder(MovieAdapter adapter, ItemVideoBinding genreItemBinding) {
        super(genreItemBinding.getRoot());
        this.adapter = adapter;
        this.binding = genreItemBinding;
    }
}
