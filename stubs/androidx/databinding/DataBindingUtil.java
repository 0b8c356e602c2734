// Stand-in for androidx.databinding.DataBindingUtil (databinding-runtime, not served): inflates a
// data-bound layout, or sets it as an activity's content, and returns its binding from the mapper.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.stick.plugin.R;

public class DataBindingUtil {
    private static DataBinderMapper sMapper;

    private static synchronized DataBinderMapper mapper() {
        if (sMapper == null) {
            sMapper = new DataBinderMapperImpl();
        }
        return sMapper;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                       boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (parent != null && attachToParent) {
            // Here and in setContentView, this stub binds only the last child added; the library
            // binds every root view the layout adds, as an array when there are several.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        return (T) mapper().getDataBinder(null, root, layoutId);
    }

    /** The binding whose root is view, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) view.getTag(R.id.dataBinding);
    }

    /** The binding of the layout that view belongs to, or null. */
    public static <T extends ViewDataBinding> T findBinding(View view) {
        while (view != null) {
            T binding = getBinding(view);
            if (binding != null) {
                return binding;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    public static String convertBrIdToString(int id) {
        return mapper().convertBrIdToString(id);
    }
}
