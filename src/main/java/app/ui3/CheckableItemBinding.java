/*
 * Binds a channel row. The Channel's logo goes to an ImageView, its getTitle() text to a
 * CheckedTextView and its getNumber() text to a TextView. The ChannelItem's selected flag and a
 * separate selectedState set the box's checked and selected states. Setters and change callbacks
 * only OR bits into dirtyFlags under the object's lock, and e() swaps those bits for zero and
 * updates just the views whose masks match.
 */
package app.ui3;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.data.Channel;
import app.vod2.ChannelItem;
import databinding.BindingAdapters;
import n3.y_2;

public final class CheckableItemBinding extends y_2 {

    /**
     * Slot 0 is the ChannelItem's selected observable, registered in e() via s(0, ...). Slot 1 is
     * selectedState, registered in setSelectedState via s(1, ...).
     */
    private static final int ROOT_FLAG = 0;
    private static final int STR_FLAG = 1;

    public long dirtyFlags;

    public final ImageView logoView;
    public final CheckedTextView checkBox;
    public final TextView titleView;

    public ChannelItem itemState;
    public ObservableBoolean selectedState;

    public CheckableItemBinding(View root) {
        super(null, root, 2);
        // The array has 4 entries: root LinearLayout in 0, titleView in 1, logo in 2 and box in 3.
        Object[] bindings = y_2.j(root, 4, null);
        logoView = (ImageView) bindings[2];
        checkBox = (CheckedTextView) bindings[3];
        titleView = (TextView) bindings[1];
        dirtyFlags = -1L;

        logoView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        checkBox.setTag(null);
        titleView.setTag(null);

        p(root);
        synchronized (this) {
            // Bit 8 appears in masks 12, 13 and 15, so the first e() run writes the texts, the
            // logo and both box states.
            dirtyFlags = 8;
        }
        m();
    }

    @Override
    public final void e() {
        String name = null, logo = null, title = null;
        ObservableBoolean selected = null;
        boolean itemChecked = false, selectedChecked = false, boxChecked = false;
        {
            long dirtyFlags;
            synchronized(this) {
                // Taking and zeroing the flags in one locked step means a change flagged
                // mid-update starts a new pass rather than being erased.
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }
            ChannelItem data = itemState;
            ObservableBoolean checked = selectedState;
            // Mask 13 covers a change of the item's flag (1), a new item (4) and the first pass
            // (8). The item's observable is read and registered on each of these, but the channel
            // texts only under mask 12.
            if ((dirtyFlags & 13) != 0) {
                if ((dirtyFlags & 12) != 0) {
                    // A null item or channel leaves the logo and both texts null, and those nulls
                    // are still sent to the views.
                    Channel item = data != null ? data.channel : null;

                    if (item != null) {
                        name = item.getTitle();
                        logo = item.getLogo();
                        title = item.getNumber();
                    }
                }
                selected = data != null ? data.selected : null;
                s(0, selected);
                if (selected != null) {
                    itemChecked = selected.get();
                }
            }
            // A null selectedState counts as false. The local bit 0x20 or 0x10 records the outcome
            // so the next block knows whether to read the item's flag.
            if ((dirtyFlags & 15) != 0) {
                selectedChecked = checked != null ? checked.get() : false;
                if ((dirtyFlags & 15) != 0) {
                    if (selectedChecked) {
                        dirtyFlags |= 0x20;
                    }
                    else {
                        dirtyFlags |= 0x10;
                    }
                }
            }
            // This re-read covers passes where mask 13 did not match. Example: selectedState fires
            // with true, so the flags are 2 and mask 13 fails. 0x20 is added, itemChecked is read
            // here, and setChecked gets true && itemChecked; the texts, logo and setSelected stay
            // untouched.
            if ((dirtyFlags & 0x20) != 0) {
                selected = data != null ? data.selected : null;
                s(0, selected);
                if (selected != null) {
                    itemChecked = selected.get();
                }
            }
            if ((dirtyFlags & 15) != 0) {
                // the box shows as checked only while the selection state is set
                boxChecked = selectedChecked && itemChecked;
            }
            if ((dirtyFlags & 12) != 0) {
                BindingAdapters.loadIcon(this.logoView, logo);
                TextViewBindingAdapter.setText(this.checkBox, name);
                TextViewBindingAdapter.setText(this.titleView, title);
            }
            if ((dirtyFlags & 15) != 0) {
                this.checkBox.setChecked(boxChecked);
            }
            if ((dirtyFlags & 13) != 0) {
                // The selected state copies only the item's own flag, ignoring selectedState.
                this.checkBox.setSelected(itemChecked);
            }
        }
    }

    @Override
    public final boolean g() {
        synchronized(this) {
            return !(dirtyFlags == 0);
        }
    }

    /**
     * Only fieldId 0 marks anything and returns true. Slot 0 marks bit 1 through onChangeItemState
     * and slot 1 marks bit 2 directly; every other case returns false.
     */
    @Override
    public final boolean k(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case ROOT_FLAG:
                ObservableBoolean itemEvent = (ObservableBoolean) object;
                return onChangeItemState(fieldId);
            case STR_FLAG:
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
        // Id 9 stores a ChannelItem and sets bit 4, and id 3 is handed to setSelectedState; other
        // ids return false. A value of the wrong type throws ClassCastException at the cast.
        if (9 == variableId) {
            this.itemState = (ChannelItem) object;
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

    public final boolean onChangeItemState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final void setSelectedState(ObservableBoolean selected) {
        // The observable goes to s(1, ...) before the field changes. Bit 2 then makes e() read
        // selectedState again and rewrite the box's checked state.
        this.s(1, selected);
        this.selectedState = selected;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }
        this.d(3);
        this.m();
    }
}
