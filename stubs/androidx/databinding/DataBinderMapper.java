package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the data-binding runtime's {@code DataBinderMapper}: maps a layout id to the
 * binding class that binds views inflated from it. The data-binding compiler writes one for each
 * module; {@link DataBindingUtil} asks the app's, which hands on to the others.
 */
public abstract class DataBinderMapper {

    /**
     * The binding for a view inflated from the layout, or null when this mapper does not know the
     * layout.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
        int layoutId);

    /**
     * The binding for the views of a layout whose root is a {@code <merge>}, or null.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
        int layoutId);

    /**
     * The layout id for a root tag such as "layout/name_0", or 0.
     */
    public abstract int getLayoutId(String tag);

    /**
     * The name of a BR id, or null.
     */
    public abstract String convertBrIdToString(int id);

    /**
     * The mappers of the modules this one depends on.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
