/*
 * Binds an update screen: a RecyclerView fed by the view model's items list through an item
 * binding, and a label showing the view model's names string. Setters and observable-change
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears
 * those bits and pushes only the affected values into the views. The bits are 0x1 for items
 * contents, 0x2 for the names value, 0x4 for viewModel, 0x8 for item and 0x10 for the first bind.
 */
package app.ui.channel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import app.update.UpdateViewModel;

public final class FragmentUpdateBindingImpl extends FragmentUpdateBinding {

    /**
     * Maps the textView7 view to bindings slot 3 so that mapBindings finds it; that slot is not
     * kept in any field.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(com.stick.plugin.R.id.textView7, 3);
    }

    /**
     * The starting value of -1 marks every bit dirty until the constructor narrows it to the
     * first-bind bit 0x10.
     */
    public long mDirtyFlags = -1l;

    public FragmentUpdateBindingImpl(View rootView) {
        // Four slots: 0 is the root layout, 1 the label, 2 the list and 3 the view listed in
        // viewIds.
        this(rootView, ViewDataBinding.mapBindings(rootView, 4, viewIds));
    }

    private FragmentUpdateBindingImpl(View rootView, Object[] bindings) {
        super(rootView,
        (RecyclerView) bindings[2],
        (TextView) bindings[1]);
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[0];

        contentLayout.setTag(null);
        this.list.setTag(null);
        this.label.setTag(null);

        this.setRootTag(rootView);
        synchronized(this) {
            // Only the first-bind bit is set, so the first executeBindings sets fixed size and
            // binds the adapter and label once.
            mDirtyFlags = 16l;
        }
        requestRebind();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and then cleared under the lock, so changes that arrive
            // mid-bind set new bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UpdateViewModel viewModel = this.viewModel;
        ItemBinding item = this.item;

        ObservableList itemsItemData = null;
        String viewModelTrackerTracker = null;
        ObservableField<String> viewModelTracker = null;

        // 31 covers all five bits.
        if ((dirtyFlags & 31l) != 0) {


                // 29 is 0x10|0x8|0x4|0x1, so the adapter depends on the first bind, item,
                // viewModel and items changes. Example: setItem sets 0x8; 8 & 29 = 8, so the
                // adapter is reset, while 8 & 22 = 0 leaves the label untouched.
                if ((dirtyFlags & 29l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.items
                            itemsItemData = viewModel.getItems();
                        }
                        // Moves local field 0's registration onto the current list so its change
                        // events reach onFieldChange; with a null list nothing stays registered.
                        updateRegistration(0, itemsItemData);
            }
                // 22 is 0x10|0x4|0x2, so the label depends on the first bind, viewModel and names
                // changes.
                if ((dirtyFlags & 22l) != 0) {

                        if (viewModel != null) {
                            // read viewModel.names
                            viewModelTracker = viewModel.getNames();
                        }
                        updateRegistration(1, viewModelTracker);


                        if (viewModelTracker != null) {
                            // read viewModel.names.get()
                            viewModelTrackerTracker = viewModelTracker.get();
                        }
            }
        }
        // Runs only on the first bind.
        if ((dirtyFlags & 16l) != 0) {
            this.list.setHasFixedSize(true);
        }
        if ((dirtyFlags & 29l) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.list, item, itemsItemData, null, null, null, null);
        }
        if ((dirtyFlags & 22l) != 0) {
            TextViewBindingAdapter.setText(this.label, viewModelTrackerTracker);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int localMapIndex, Object obj) {
        // Returning true tells the base class that the change needs a rebind; unknown field ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemData(localMapIndex);
            case 1 :
                if (localMapIndex == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    public final boolean onChangeItemData(int localFieldId) {
        switch (localFieldId) {
            case 0:
            {
                synchronized(this) {
                    mDirtyFlags |= 0x1;
                }
                return true;

            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 24 and 10 are the viewModel and itemBinding ids in ViewBindingKeys; any other id is
        // ignored and reported as not set.
        if (24 == variableId) {
            setViewModel((UpdateViewModel) variable);
        }
        else if (10 == variableId) {
            setItem((ItemBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public final void setViewModel(UpdateViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }
    @Override
    public final void setItem(ItemBinding Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }
}
