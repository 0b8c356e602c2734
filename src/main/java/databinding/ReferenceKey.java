package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The name the bindings of app.ui.channel give androidx.databinding.ViewDataBinding, whose members
 * they call by their own names.
 */
public abstract class ReferenceKey extends ViewDataBinding {
    protected ReferenceKey(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
