// Stand-in: n3.f_2 is the name R8 gave androidx.databinding.DataBindingUtil where the decompiled
// fragments inflate a data-bound layout: b(...) is inflate(...).
package n3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public final class f_2 {
    public static ViewDataBinding b(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }
}
