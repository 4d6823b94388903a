/*
 * Abstract binding with no view fields; it only forwards its constructor arguments to
 * ViewDataBinding.
 */
package com.prilania.musicedit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemMusicBinding extends ViewDataBinding {
    protected ItemMusicBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
