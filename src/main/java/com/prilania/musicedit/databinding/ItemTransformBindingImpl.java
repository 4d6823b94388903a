/*
 * Concrete binding that reports zero local fields to its parent, so it observes no variables.
 */
package com.prilania.musicedit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemTransformBindingImpl extends ItemTransformBinding {
    public ItemTransformBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
