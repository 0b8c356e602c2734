/*
 * Binds a layout whose only mapped view is the fragment container, with no variables or observed
 * fields. The constructor marks one pass pending and requests a rebind; executeBindings just
 * clears that flag, which is all hasPendingBindings reads.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public final class AcitivtyStartBinding extends ViewDataBinding {


    public final FrameLayout fragmentContainer;
    /**
     * Starts with every bit set until the constructor sets it to one pending pass.
     */
    public long mDirtyFlags = -1L;
    /**
     * One binding slot: slot 0 is the fragment container.
     */
    public AcitivtyStartBinding(View rootView) {
        super(null, rootView, 0);
        Object[] bindings = ViewDataBinding.mapBindings(rootView,1, null);
        fragmentContainer = (FrameLayout) bindings[0];

        this.fragmentContainer.setTag(null);

        this.setRootTag(rootView);
        synchronized(this) {
            // Marks a pending pass, so hasPendingBindings is true until executeBindings clears it.
            mDirtyFlags = 1l;
        }
        requestRebind();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
