/*
 * Holds one genre row's data binding and the adapter that created it, which onBindViewHolder reads
 * for the selected index, the highlight flag and the listener.
 */
package app.vod2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui3.TextItemBinding;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final CategoryAdapter adapter;
    public final TextItemBinding binding;

    public CategoryViewHolder(CategoryAdapter categoryAdapter, TextItemBinding itemTextBinding) {
        super(itemTextBinding.getRoot());
        this.adapter = categoryAdapter;
        this.binding = itemTextBinding;
    }
}
