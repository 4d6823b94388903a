/*
 * Abstract binding with no view fields; it only passes the binding component, root view and local
 * field count up to ViewDataBinding.
 */
package com.prilania.musicedit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityAddMusicBinding extends ViewDataBinding {
    protected ActivityAddMusicBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
