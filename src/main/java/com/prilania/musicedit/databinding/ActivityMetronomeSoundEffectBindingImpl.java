/*
 * Concrete binding that reports zero local fields to its parent, so it tracks no observable
 * variables at all.
 */
package com.prilania.musicedit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityMetronomeSoundEffectBindingImpl extends ActivityMetronomeSoundEffectBinding {
    public ActivityMetronomeSoundEffectBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
