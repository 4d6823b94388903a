/*
 * Abstract binding with no view fields; it only forwards the component, root and field count to
 * ViewDataBinding.
 */
package com.prilania.musicedit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemIconLabelBinding extends ViewDataBinding {
    protected ItemIconLabelBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
