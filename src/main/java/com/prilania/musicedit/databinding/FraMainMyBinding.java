/*
 * Abstract binding that exposes the llYinsiSetting row and the stGxh switch. Subclasses implement
 * setOnClickListener so that a single listener is attached to several clickable views in the
 * layout.
 */
package com.prilania.musicedit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class FraMainMyBinding extends ViewDataBinding {
    public final LinearLayout llYinsiSetting;
    public final SwitchCompat stGxh;

    protected FraMainMyBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llYinsiSetting, SwitchCompat stGxh) {
        super(bindingComponent, root, localFieldCount);
        this.llYinsiSetting = llYinsiSetting;
        this.stGxh = stGxh;
    }

    /**
     * Implementations decide which view ids receive the listener. The caller therefore passes one
     * listener and tells the views apart by id.
     */
    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
