/*
 * Binds a layout whose only bound view is a TextView at index 0, with no id map and no variables.
 * dirtyFlags is set to 1 at construction, and e() clears it without touching the view.
 */
package app.ui3;

import android.view.View;
import android.widget.TextView;

public final class FragmentErrorBinding extends n3.y_2 {

    public static final int DEFAULT_FLAGS = 0;

    public long dirtyFlags = -1L;

    public FragmentErrorBinding(View view) {
        this(view, n3.y_2.j(view, 1, null));
    }

    private FragmentErrorBinding(View view, Object[] binds) {
        super(null, view, 0);
        ((TextView) binds[0]).setTag(null);
        p(view);
        synchronized (this) {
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
        // Reports every variable id as set, though nothing is stored.
        boolean variableSet = true;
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

    @Override
    public final boolean k(int localFieldId, int fieldId, Object object) {
        // Always false, so no field change sets dirtyFlags.
        return false;
    }
}
