/*
 * Declares a binding with no view fields. It only forwards its constructor arguments to
 * ViewDataBinding and requires a subclass to supply setOnClickListener.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VbaDialogAudioEditBinding extends ViewDataBinding {
    protected VbaDialogAudioEditBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
