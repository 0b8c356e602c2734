// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler generates
// for an app: it merges the app's mapper with every mapper that one depends on. The app's mapper is
// found by name, the way the runtime finds the mappers of feature modules.
package androidx.databinding;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String APP_MAPPER = "by.renvitro.iptv.DataBinderMapperImpl";

    private final List<DataBinderMapper> mappers = new CopyOnWriteArrayList<>();
    private final Set<Class<?>> added = new HashSet<>();

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the layout binding mapper " + APP_MAPPER, e);
        }
    }

    private void addMapper(DataBinderMapper mapper) {
        if (added.add(mapper.getClass())) {
            mappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        // When no mapper knows the layout, this stub gives null at once; the library's merged
        // mapper first loads any feature-module mappers it was given by name and asks again.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }
}
