/*
 * Concrete binding that reports zero local fields to its parent, so it observes no variables.
 */
package com.prilania.musicedit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemIconLabel2BindingImpl extends ItemIconLabel2Binding {
    public ItemIconLabel2BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
