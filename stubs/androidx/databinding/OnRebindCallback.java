// Stand-in for androidx.databinding.OnRebindCallback (databinding-runtime, not served): told before
// and after a binding's pending changes are applied; onPreBind returning false cancels the pass.
package androidx.databinding;

public abstract class OnRebindCallback<T extends ViewDataBinding> {
    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
