package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * The name the bindings of app.ui.channel give androidx.databinding.ViewDataBinding, whose members
 * they call by their own names. Callers reach the root and the lifecycle owner under R8's names, y
 * and o, as on n3.y_2.
 */
public abstract class ReferenceKey extends ViewDataBinding {
    public final View y;

    protected ReferenceKey(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        y = root;
    }

    public final void o(LifecycleOwner owner) {
        setLifecycleOwner(owner);
    }
}
