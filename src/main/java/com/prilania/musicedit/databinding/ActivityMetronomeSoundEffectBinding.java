/*
 * Abstract binding with no view fields; it only forwards the binding component, root view and
 * field count to ViewDataBinding.
 */
package com.prilania.musicedit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityMetronomeSoundEffectBinding extends ViewDataBinding {
    protected ActivityMetronomeSoundEffectBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
