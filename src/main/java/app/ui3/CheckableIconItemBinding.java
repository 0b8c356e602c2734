/*
 * Binds a row for a GroupItem. The group's category logo goes to an ImageView and its name to a
 * CheckedTextView, while two ObservableBooleans, the item's own selected flag and a separate
 * selectedState, set the box's checked and selected states. q, setSelectedState and k only OR bits
 * into dirtyFlags while holding the object's lock. e() takes and clears those bits in one locked
 * step, then updates only the views whose bit masks match.
 */
package app.ui3;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.data.Category;
import app.vod2.GroupItem;
import databinding.BindingAdapters;
import n3.y_2;

/**
 * Binds a GroupItem row: category image and name on a checkable box. Bits: 1 the group's click
 * state, 2 the selected state, 4 a new item, 8 the first pass.
 */
public final class CheckableIconItemBinding extends y_2 {

    /**
     * These are the slot numbers that k receives. Slot 0 is the item's selected observable, which
     * e() passes to s(0, ...); slot 1 is selectedState, which setSelectedState passes to s(1,
     * ...).
     */
    private static final int ROOT_FLAG = 0;
    private static final int ITEM_FLAG = 1;

    public long dirtyFlags;

    public final ImageView logoView;
    public final CheckedTextView checkBox;

    public GroupItem itemData;
    public ObservableBoolean selectedState;

    public CheckableIconItemBinding(View root) {
        super(null, root, 2);
        dirtyFlags = -1L;

        // The array has 3 entries: the root LinearLayout in slot 0, the logo in slot 1 and the box
        // in slot 2.
        Object[] bindings = y_2.j(root, 3, null);
        logoView = (ImageView) bindings[1];
        checkBox = (CheckedTextView) bindings[2];

        logoView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        checkBox.setTag(null);

        p(root);
        synchronized (this) {
            // Replaces the all-ones start value with 8. Masks 12, 13 and 15 each include 8, so the
            // first e() run takes every branch and fills every view.
            dirtyFlags = 8L;
        }
        m();
    }

    @Override
    public final void e() {
        boolean itemChecked = false, selectedChecked = false, boxChecked = false;
        String name = null, logo = null;
        {
            long dirtyFlags;
            synchronized(this) {
                // The flags are copied and cleared under the lock before any view is touched. A
                // change flagged while the views are being updated then sets a fresh bit for a
                // later pass instead of being wiped out.
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }
            GroupItem data = itemData;
            ObservableBoolean selected = selectedState, itemState = null;
            // Mask 13 is bits 1, 4 and 8: the item's flag changed, a new item arrived, or this is
            // the first pass. A null item yields a null observable, and itemChecked stays false.
            if ((dirtyFlags & 13) != 0) {
                itemState = data != null ? data.selected : null;
                s(0, itemState);
                if (itemState != null) {
                    itemChecked = itemState.get();
                }
                // The name and logo are refreshed only for a new item or on the first pass (mask
                // 12). A null item, group or category leaves both null, and those nulls are still
                // passed to the views below.
                if ((dirtyFlags & 12) != 0) {
                    app.data.ChannelGroup group = data != null ? data.group : null;
                    Category category = group != null ? group.getCategory() : null;
                    if (category != null) {
                        name = category.getName();
                        logo = category.getLogo();
                    }
                }
            }
            if ((dirtyFlags & 15) != 0) {
                selectedChecked = selected != null ? selected.get() : false;
                if ((dirtyFlags & 15) != 0) {
                    // Bits 0x20 (selectedState true) and 0x10 (false) exist only in this local
                    // copy. They decide whether the item's flag must be read in the next step.
                    dirtyFlags |= selectedChecked ?0x20 :0x10;
                }
            }
            // When selectedState is true, the item's flag is read even if mask 13 did not match.
            // Example: only selectedState changed, to true, so the flags are 2 and mask 13 fails.
            // 0x20 is added, itemChecked is read here, and the box gets true && itemChecked; the
            // name, logo and setSelected are left as they were.
            if ((dirtyFlags & 0x20) != 0) {
                itemState = data != null ? data.selected : null;
                s(0, itemState);
                if (itemState != null) {
                    itemChecked = itemState.get();
                }
            }
            if ((dirtyFlags & 15) != 0) {
                // the box shows as checked only while the selection state is set
                boxChecked = selectedChecked && itemChecked;
            }
            if ((dirtyFlags & 12) != 0) {
                BindingAdapters.loadIcon(this.logoView, logo);
                TextViewBindingAdapter.setText(this.checkBox, name);
            }
            if ((dirtyFlags & 15) != 0) {
                this.checkBox.setChecked(boxChecked);
            }
            // setSelected follows the item's flag alone, so while selectedState is false the box
            // can be selected yet unchecked.
            if ((dirtyFlags & 13) != 0) {
                this.checkBox.setSelected(itemChecked);
            }
        }
    }

    @Override
    public final boolean g() {
        // Returns true while any bit is pending, including the 8 set at construction, until e()
        // has run.
        synchronized(this) {
            return !(dirtyFlags == 0);
        }
    }

    @Override
    public final boolean k(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case ROOT_FLAG:
                ObservableBoolean itemEvent = (ObservableBoolean) object;
                return onChangeItemData(fieldId);
            case ITEM_FLAG:
                ObservableBoolean selectedEvent = (ObservableBoolean) object;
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
        // Variable id 9 stores a new GroupItem and sets bit 4, and id 3 is handed to
        // setSelectedState. Any other id is not handled and returns false.
        if (9 == variableId) {
            this.itemData = (GroupItem) object;
            synchronized(this) {
                this.dirtyFlags |= 4;
            }
            this.d(9);
            this.m();
        } else if (3 == variableId) {
            setSelectedState((ObservableBoolean) object);
        } else {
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
        // The new observable is passed to s(1, ...) before the field is replaced, and bit 2 makes
        // e() read it again. A null value makes e() treat the state as false.
        this.s(1, selected);
        this.selectedState = selected;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }
        this.d(3);
        this.m();
    }
}
