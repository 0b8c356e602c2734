// Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime, not served): turns an
// inflated layout into its binding. Each module's generated mapper extends it (the app's
// by.renvitro.iptv.DataBinderMapperImpl and the served me.tatarka bindingcollectionadapter2 ones).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract String convertBrIdToString(int id);

    public int getLayoutId(String tag) {
        return 0;
    }

    /** The mappers of the libraries this module's layouts use. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
