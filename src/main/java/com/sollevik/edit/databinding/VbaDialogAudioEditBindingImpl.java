/*
 * Binds no views to fields and only wires one listener to four ids.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaDialogAudioEditBindingImpl extends VbaDialogAudioEditBinding {
    public VbaDialogAudioEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // With no views to pass, it forwards the component and root with a localFieldCount of 0.
        super(bindingComponent, root, 0);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // ll_1 to ll_4 are reachable only through the listener, since no field holds them.
        setClickListener(onClickListener, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4);
    }
}
