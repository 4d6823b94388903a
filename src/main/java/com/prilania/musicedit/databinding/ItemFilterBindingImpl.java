/*
 * Concrete binding that reports zero local fields, so it observes no variables.
 */
package com.prilania.musicedit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemFilterBindingImpl extends ItemFilterBinding {
    public ItemFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
