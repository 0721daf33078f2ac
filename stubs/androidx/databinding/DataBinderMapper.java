// Stand-in for the data-binding runtime's DataBinderMapper (not served): maps a layout id to its binding.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Its getDataBinder, unlike the library's, takes no DataBindingComponent.
 */
public abstract class DataBinderMapper {
    /** The binding for view inflated from layoutId, or null when this mapper does not know it. */
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
