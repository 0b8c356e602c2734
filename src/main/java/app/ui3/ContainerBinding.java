/*
 * Binds a root ConstraintLayout holding one LinearLayout; with no variables or observed fields,
 * its only state is dirtyFlags, which is set to 1 at construction and cleared by e().
 */
package app.ui3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerBinding extends ContainerBase {

    /**
     * Index 1 of the array built from this map is cast to LinearLayout, and index 0 is cast to the
     * root ConstraintLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    public ContainerBinding(View view) {
        this(view, n3.y_2.j(view, 2, viewIdMap));
    }

    private ContainerBinding(View view, Object[] objects) {
        super(view, (LinearLayout) objects[1]);
        ((ConstraintLayout) objects[0]).setTag(null);
        p(view);
        synchronized (this) {
            // Bit value 1 stays set until e() runs, so g() reports pending work right after
            // construction.
            this.dirtyFlags = 1L;
        }
        m();
    }

    @Override
    public final void e() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean q(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for any variable id while storing nothing.
        return variableSet;
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    static {
            viewIdMap.put(com.stick.plugin.R.id.container, 1);
    }


    @Override
    public final boolean k(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
