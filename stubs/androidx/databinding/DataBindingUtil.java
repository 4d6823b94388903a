// Stand-in for androidx.databinding (the data binding runtime is not served): inflates a layout and finds
// its binding through the app's mapper and the mappers it depends on.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Function;

public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new com.prilania.musicedit.DataBinderMapperImpl();

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    /** Binds an inflated layout, found by its root's tag. */
    public static <T extends ViewDataBinding> T bind(View root) {
        // Always binds anew; androidx first reuses a binding already on the view.
        Integer layoutId = find(mapper -> {
            int id = mapper.getLayoutId((String) root.getTag());
            return id == 0 ? null : id;
        });
        if (layoutId == null) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + root.getTag());
        }
        return bind(root, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        ViewDataBinding binding = find(mapper -> mapper.getDataBinder(null, root, layoutId));
        // Throws where androidx returns null when no mapper binds the layout.
        if (binding == null) {
            throw new IllegalArgumentException("No binding for layout " + root.getResources().getResourceEntryName(layoutId));
        }
        return (T) binding;
    }

    /** The first answer of the app's mapper or of the mappers it depends on. */
    private static <R> R find(Function<DataBinderMapper, R> lookup) {
        Deque<DataBinderMapper> mappers = new ArrayDeque<>();
        mappers.add(sMapper);
        while (!mappers.isEmpty()) {
            DataBinderMapper mapper = mappers.poll();
            R answer = lookup.apply(mapper);
            if (answer != null) {
                return answer;
            }
            mappers.addAll(mapper.collectDependencies());
        }
        return null;
    }
}
