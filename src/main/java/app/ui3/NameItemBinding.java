/*
 * Fetches a name row's views: the root LinearLayout goes to the base as rootLayout, and the name
 * TextView is read but kept in no field. No variables are stored, no observables are watched, and
 * e() only clears the single pending bit.
 */
package app.ui3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stick.plugin.R;
import n3.y_2;

public final class NameItemBinding extends SingleLayoutBinding {
    public long mDirtyFlags = -1L;

    /**
     * The name view is mapped to slot 1 of a 2-slot array, with the root layout in slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.name, 1);
    }

    public NameItemBinding(View root) {
        this(root, y_2.j(root, 2, sViewsWithIds));
    }

    private NameItemBinding(View root, Object[] bindings) {
        // Slot 0 must be a LinearLayout, since the base stores it as rootLayout.
        super(root, (LinearLayout) bindings[0]);
        TextView name = (TextView) bindings[1];
        rootLayout.setTag(null);

        p(root);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        m();
    }

    @Override
    public final boolean g() {
        synchronized(this) {
            return !(mDirtyFlags == 0);
        }
    }

    @Override
    public final boolean k(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean q(int variableId, Object object) {
        // Returns true for every variable id without keeping the value.
        return true;
    }

    @Override
    public final void e() {
        // This only resets the pending bit set in the constructor.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
