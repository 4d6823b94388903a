// Stand-in for androidx.databinding (the data binding runtime is not served): the base of the generated bindings,
// which hold the views of a layout by their ids.
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    }

    public void executePendingBindings() {
    }

    /** Puts the listener on the root's views with these ids, as the layout's onClick bindings do. */
    protected void setClickListener(View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            View view = mRoot.findViewById(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
