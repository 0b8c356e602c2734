/*
 * Name-row binding built on SingleLayoutBinding. The constructor gets an array from n3.y_2.j keyed
 * by VIEW_IDS, hands slot 0 to the superclass as the root LinearLayout, and marks the binding
 * dirty with 0x1; e() clears that flag without writing to any view.
 */
package app.ui3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ListItemNameBinding extends SingleLayoutBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(com.stick.plugin.R.id.name, 1);
    }

    public ListItemNameBinding(View root) {
        this(root, n3.y_2.j(root, 2, VIEW_IDS));
    }
    private ListItemNameBinding(View root, Object[] bindings) {
        // Slot 0 must be a LinearLayout, or the cast throws ClassCastException before the
        // superclass is built.
        super(root, (LinearLayout) bindings[0]);
        TextView nameView = (TextView) bindings[1];
        this.rootLayout.setTag(null);
        p(root);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        m();
    }

    @Override
    public final void e() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean g() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean k(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Returns true for every variable id and stores nothing.
     */
    @Override
    public final boolean q(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
