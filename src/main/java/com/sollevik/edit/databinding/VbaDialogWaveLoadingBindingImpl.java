/*
 * Finds four views under root by id, passes them in the base's parameter order, then wires one
 * listener to btn.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaDialogWaveLoadingBindingImpl extends VbaDialogWaveLoadingBinding {
    public VbaDialogWaveLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // wave_loading_view must be a WaveLoadingView, or the cast into that parameter throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.btn),
                root.findViewById(R.id.tv_tips),
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.wave_loading_view));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Only btn is clickable here. tv_tips, tv_title and the wave view get no listener.
        setClickListener(onClickListener, R.id.btn);
    }
}
