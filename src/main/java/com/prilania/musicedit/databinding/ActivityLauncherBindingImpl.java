/*
 * Concrete binding that reports zero local fields to its parent, so it tracks no observable
 * variables.
 */
package com.prilania.musicedit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityLauncherBindingImpl extends ActivityLauncherBinding {
    public ActivityLauncherBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
