/*
 * Shows genres as text rows in a RecyclerView. The row at index selected gets a background that
 * depends on highlighted, and clicks are wired to the VOD fragment through ItemClickListener with
 * the holder and genre.
 */
package app.vod2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import by.renvitro.iptv.beans.Genre;

import com.stick.plugin.R;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import listener.ItemClickListener;

import androidx.databinding.DataBindingUtil;

import app.ui3.TextItemBinding;

import app.vod.VodFragment;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {

    public final List<Genre> categories;
    public final VodFragment listener;
    /**
     * An index into categories; getSelectedGenre fails when it is out of range, for example while
     * the list is empty.
     */
    public int selected;
    public boolean highlighted;

    public CategoryAdapter(List<Genre> categories, VodFragment listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final void onBindViewHolder(CategoryViewHolder categoryViewHolder, int position) {
        Genre genre = this.categories.get(position);
        categoryViewHolder.binding.title.setText(genre.getTitle());
        int holderPosition = categoryViewHolder.getPosition();
        CategoryAdapter owner = categoryViewHolder.adapter;
        // The selected row gets bg_selected when highlighted and bg_white otherwise, while every
        // other row gets resource 0, which clears the background. The values come from the
        // holder's own adapter, which is this one for holders made by onCreateViewHolder.
        categoryViewHolder.binding.title.setBackgroundResource(holderPosition == owner.selected ? owner.highlighted ? R.drawable.bg_selected : R.drawable.bg_white : 0);
        if (owner.listener != null) {
            categoryViewHolder.itemView.setOnClickListener(new ItemClickListener(1, categoryViewHolder, genre));
        }
    }

    @Override
    public final CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        TextItemBinding binding = (TextItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_vod_category, viewGroup, false);
        return new CategoryViewHolder(this, binding);
    }

    public final Genre getSelectedGenre() {
        return categories.get(selected);
    }

    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        // Rebinds every row because the selected row's background depends on this flag.
        notifyDataSetChanged();
    }
}
