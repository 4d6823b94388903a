/*
 * Abstract binding for the metronome settings popup, holding its flash and shake switches.
 * SettingPop binds the popup view to this type and keeps both switches in sync with stored
 * preferences.
 */
package com.prilania.musicedit.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class PopSettingBinding extends ViewDataBinding {
    public final SwitchCompat switchFlash;
    public final SwitchCompat switchShake;

    protected PopSettingBinding(Object bindingComponent, View root, int localFieldCount, SwitchCompat switchFlash, SwitchCompat switchShake) {
        super(bindingComponent, root, localFieldCount);
        this.switchFlash = switchFlash;
        this.switchShake = switchShake;
    }
}
