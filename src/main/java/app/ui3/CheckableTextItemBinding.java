/*
 * Binds a text-only group row: the GroupItem's category name goes on a CheckedTextView, whose
 * checked and selected states come from the item's selected flag and a separate selectedState.
 * Setters and callbacks OR bits into dirtyFlags under the object's lock, and e() takes and clears
 * them to update only the affected parts of the box.
 */
package app.ui3;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.data.Category;
import app.vod2.GroupItem;
import n3.y_2;

public final class CheckableTextItemBinding extends y_2 {

    /**
     * The slots are the reverse of CheckableIconItemBinding. Slot 0 is selectedState
     * (setSelectedState calls s(0, ...)) and slot 1 is the item's flag (e() calls s(1, ...)). So
     * bit 1 marks a selectedState change and bit 2 an item-flag change.
     */
    private static final int ROOT_FLAG = 0;
    private static final int ITEM_FLAG = 1;

    public long dirtyFlags;

    public final CheckedTextView checkBox;

    public GroupItem itemData;
    public ObservableBoolean selectedState;
    public CheckableTextItemBinding(View root) {
        super(null, root, 2);
        dirtyFlags = -1L;

        // The array has 2 entries: the root LinearLayout in slot 0 and the box in slot 1.
        Object[] bindings = y_2.j(root, 2, null);
        checkBox = (CheckedTextView) bindings[1];

        ((LinearLayout) bindings[0]).setTag(null);
        checkBox.setTag(null);

        p(root);
        synchronized (this) {
            // Masks 12, 14 and 15 all include 8, so the first pass sets the text and both box
            // states.
            dirtyFlags = 8L;
        }
        m();
    }

    @Override
    public final void e() {
        boolean itemChecked = false, selectedChecked = false, boxChecked = false;
        String name = null;
        {
            long dirtyFlags;
            synchronized(this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }
            GroupItem data = itemData;
            ObservableBoolean selected = selectedState, itemState = null;
            // Mask 14 is bits 2, 4 and 8: the item's flag changed, a new item arrived, or this is
            // the first pass. A null item gives a null name and itemChecked false.
            if ((dirtyFlags & 14) != 0) {
                if ((dirtyFlags & 12) != 0) {
                    app.data.ChannelGroup group = data != null ? data.group : null;
                    Category category = group != null ? group.getCategory() : null;
                    if (category != null) {
                        name = category.getName();
                    }
                }
                itemState = data != null ? data.selected : null;
                s(1, itemState);
                if (itemState != null) {
                    itemChecked = itemState.get();
                }
            }
            if ((dirtyFlags & 15) != 0) {
                selectedChecked = selected != null ? selected.get() : false;
                if ((dirtyFlags & 15) != 0) {
                    dirtyFlags |= selectedChecked ?0x20 :0x10;
                }
            }
            // This covers a selectedState change, since bit 1 is outside mask 14. Example: the
            // flags are 1 and selectedState is true, so 0x21 results. itemChecked is read here,
            // and only setChecked runs, because masks 14 and 12 fail.
            if ((dirtyFlags & 0x20) != 0) {
                itemState = data != null ? data.selected : null;
                s(1, itemState);
                if (itemState != null) {
                    itemChecked = itemState.get();
                }
            }
            if ((dirtyFlags & 15) != 0) {
                // the box shows as checked only while the selection state is set
                boxChecked = selectedChecked && itemChecked;
            }
            // The checked state is written first, then the selected state, then the text; each
            // uses its own mask.
            if ((dirtyFlags & 15) != 0) {
                this.checkBox.setChecked(boxChecked);
            }
            if ((dirtyFlags & 14) != 0) {
                this.checkBox.setSelected(itemChecked);
            }
            if ((dirtyFlags & 12) != 0) {
                TextViewBindingAdapter.setText(this.checkBox, name);
            }
        }
    }

    @Override
    public final boolean g() {
        synchronized(this) {
            return !(dirtyFlags == 0);
        }
    }

    @Override
    public final boolean k(int localFieldId, int fieldId, Object object) {
        // Slot 0 (selectedState) sets bit 1 via onChangeItemData and slot 1 (item flag) sets bit
        // 2. Only fieldId 0 returns true.
        switch (localFieldId) {
            case ROOT_FLAG:
                ObservableBoolean selectedEvent = (ObservableBoolean) object;
                return onChangeItemData(fieldId);
            case ITEM_FLAG:
                ObservableBoolean itemEvent = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final boolean q(int variableId, Object object) {
        boolean variableSet = true;
        // Id 9 stores a GroupItem and sets bit 4, and id 3 goes to setSelectedState; any other id
        // returns false.
        if (9 == variableId) {
            this.itemData = (GroupItem) object;
            synchronized(this) {
                this.dirtyFlags |= 4;
            }
            this.d(9);
            this.m();
        } else if (3 == variableId) {
            setSelectedState((ObservableBoolean) object);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeItemData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final void setSelectedState(ObservableBoolean selected) {
        // Registers the observable at slot 0 and sets bit 1, so e() re-reads selectedState. A null
        // value counts as false.
        this.s(0, selected);
        this.selectedState = selected;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }
        this.d(3);
        this.m();
    }
}
