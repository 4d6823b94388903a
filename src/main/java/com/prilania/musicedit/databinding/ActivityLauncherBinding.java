/*
 * Abstract binding with no view fields; it only passes the binding component, root view and local
 * field count up to ViewDataBinding.
 */
package com.prilania.musicedit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLauncherBinding extends ViewDataBinding {
    protected ActivityLauncherBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
