/*
 * Declares the generated binding base for a layout with a RecyclerView list and a TextView label.
 * It holds the view model and item binding that a subclass's setters store and bind.
 */
package app.ui.channel;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import app.update.UpdateViewModel;

public abstract class FragmentUpdateBinding extends ViewDataBinding {

    public final RecyclerView list;
    public final TextView label;

    public final static int DEFAULT_ID = 0;

    public UpdateViewModel viewModel;
    public ItemBinding item;

    public FragmentUpdateBinding(View rootView, RecyclerView list, TextView label) {
        // The 2 is the number of observable fields the subclass registers: the items list and the
        // names field.
        super(null, rootView, 2);
        this.list = list;
        this.label = label;
    }

    public abstract void setViewModel(UpdateViewModel viewModel);
    public abstract void setItem(ItemBinding item);
}
