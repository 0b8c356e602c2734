/*
 * Binds a download or update row for an ItemFile. The title shows the updating string formatted
 * with the APK name, a check icon marks an installed file, and a ProgressBar follows an observable
 * int. q sets bit 4 for a new item, and k sets bit 1 or 2 when the progress or installed
 * observable fires. e() takes the bits under the lock and refreshes only the views tied to them.
 */
package app.ui3;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.data.ApkFile;
import app.item.ItemFile;
import com.stick.plugin.R;
import n3.y_2;

public final class ProgressItemBinding extends y_2 {
    /**
     * Slot 0 is the progress ObservableInt (s(0, ...) in e) and slot 1 the installed
     * ObservableBoolean (s(1, ...)).
     */
    private static final int PROGRESS_FIELD = 0;
    private static final int INSTALLED_FIELD = 1;

    public long dirtyFlags;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public ItemFile itemFile;

    public ProgressItemBinding(View root) {
        super(null, root, 2);
        dirtyFlags = -1L;

        Object[] bindings = y_2.j(root, 3, null);
        ((LinearLayout) bindings[0]).setTag(null);

        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        progressBar = (ProgressBar) bindings[2];
        progressBar.setTag(null);

        p(root);
        synchronized (this) {
            // Bit 8 falls in masks 12, 13, 14 and 15, so the first pass sets the title, the icon
            // and the progress.
            dirtyFlags = 8L;
        }
        m();
    }
    @Override
    public final void e() {
        int value = 0;
        {
            String name = null;
            long dirtyFlags;
            synchronized(this) {
                dirtyFlags = this.dirtyFlags;
                // Copying and zeroing under the lock keeps changes flagged during the update for
                // the next pass.
                this.dirtyFlags = 0;
            }
            ItemFile item = itemFile;
            Drawable installed = null;
            if ((dirtyFlags & 15) != 0) {
                if ((dirtyFlags & 13) != 0) {
                    // Mask 13 covers a progress change (1), a new item (4) or the first pass (8).
                    // With no item or observable, value stays 0 and the bar is set to 0.
                    ObservableInt progress = item != null ? item.getProgress() : null;
                    s(0, progress);
                    if (progress != null) {
                        value = progress.get();
                    }
                }
                if ((dirtyFlags & 14) != 0) {
                    // Mask 14 covers an installed change (2), a new item or the first pass. A null
                    // item or observable counts as not installed, so installed stays null and any
                    // end drawable is removed.
                    ObservableBoolean ci = item != null ? item.getInstalled() : null;
                    s(1, ci);
                    boolean itemChecked = ci != null ? ci.get() : false;
                    if ((dirtyFlags & 14) != 0) {
                        dirtyFlags |= itemChecked ? 0x20 : 0x10;
                    }
                    if (itemChecked) {
                        installed = AppCompatResources.getDrawable(this.titleView.getContext(), R.drawable.ic_check_white);
                    }
                }
                // Only a new item or the first pass rebuilds the title. A missing item or APK file
                // passes null as the format argument.
                if ((dirtyFlags & 12) != 0) {
                    ApkFile ai = item != null ? item.getApkFile() : null;
                    name = ai != null ? ai.getName() : null;
                    name = this.titleView.getResources().getString(R.string.updating, name);
                }
            }
            if ((dirtyFlags & 12) != 0) {
                TextViewBindingAdapter.setText(this.titleView, name);
            }
            if ((dirtyFlags & 14) != 0) {
                TextView tv = this.titleView;
                Drawable right = installed;
                if (right != null) {
                    // setCompoundDrawablesRelative does not size the drawable itself, so the
                    // bounds are set to the drawable's intrinsic size first; without this the icon
                    // would have empty bounds.
                    right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
                }
                // The existing start, top and bottom drawables (indices 0, 1 and 3) are kept, and
                // only the end drawable in index 2 is replaced.
                Drawable[] drawables = tv.getCompoundDrawablesRelative();
                tv.setCompoundDrawablesRelative(drawables[0], drawables[1], right, drawables[3]);
            }
            // Example: the progress observable fires with fieldId 0, so k sets bit 1. Masks 15 and
            // 13 match, the value is read and set here, and the title and icon are left alone.
            if ((dirtyFlags & 13) != 0) {
                this.progressBar.setProgress(value);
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
        // Slot 0 goes through onChangeProgressData to set bit 1, and slot 1 sets bit 2. Each needs
        // fieldId 0 to return true, and unknown slots return false.
        switch (localFieldId) {
            case PROGRESS_FIELD:
                ObservableInt progress = (ObservableInt) object;
                return onChangeProgressData(fieldId);
            case INSTALLED_FIELD:
                ObservableBoolean status = (ObservableBoolean) object;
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
        // Only id 9 is handled: it stores the ItemFile and sets bit 4. Other ids return false.
        if (9 == variableId) {
            this.itemFile = (ItemFile) object;
            synchronized(this) {
                this.dirtyFlags |= 4;
            }
            this.d(9);
            this.m();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeProgressData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
