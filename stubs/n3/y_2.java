// Stand-in: n3.y_2 is the name R8 gave androidx.databinding.ViewDataBinding (databinding-runtime, not
// served) in the bindings, with its members renamed. This class maps those names onto
// ViewDataBinding.
package n3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

public abstract class y_2 extends ViewDataBinding {
    public static final int J = SDK_INT;

    /** The layout's root view (getRoot()). */
    public final View y;

    public y_2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        y = root;
    }

    public abstract void e();

    public abstract boolean g();

    public abstract boolean k(int localFieldId, int fieldId, Object object);

    public abstract boolean q(int variableId, Object value);

    @Override
    protected final void executeBindings() {
        e();
    }

    @Override
    public final boolean hasPendingBindings() {
        return g();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return k(localFieldId, fieldId, object);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return q(variableId, value);
    }

    public static Object[] j(View root, int numBindings, SparseIntArray viewsWithIds) {
        return mapBindings(root, numBindings, viewsWithIds);
    }

    public static boolean n(Boolean value) {
        return safeUnbox(value);
    }

    public final void p(View root) {
        setRootTag(root);
    }

    public final void m() {
        requestRebind();
    }

    public final void d(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    /** updateRegistration for an observable value or list. */
    public final boolean s(int localFieldId, Object observable) {
        // Anything that is not an ObservableList is cast to Observable here, so an ObservableMap
        // throws ClassCastException, though ViewDataBinding has an updateRegistration overload for
        // maps.
        return observable instanceof ObservableList
                ? updateRegistration(localFieldId, (ObservableList) observable)
                : updateRegistration(localFieldId, (Observable) observable);
    }

    public final boolean r(int localFieldId, LiveData<?> liveData) {
        return updateLiveDataRegistration(localFieldId, liveData);
    }

    public final void o(LifecycleOwner owner) {
        setLifecycleOwner(owner);
    }
}
