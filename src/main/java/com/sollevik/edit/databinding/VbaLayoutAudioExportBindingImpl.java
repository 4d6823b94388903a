/*
 * Finds six views under root and wires one listener to the five format ids plus btn_confirm.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaLayoutAudioExportBindingImpl extends VbaLayoutAudioExportBinding {
    public VbaLayoutAudioExportBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.et_content),
                root.findViewById(R.id.tv_wav),
                root.findViewById(R.id.tv_mp3),
                root.findViewById(R.id.tv_aac),
                root.findViewById(R.id.tv_flac),
                root.findViewById(R.id.tv_m4a));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // The five format views are both fields and click targets, so a caller can update them
        // through the fields while reacting to their clicks. btn_confirm has no field.
        setClickListener(onClickListener, R.id.tv_wav, R.id.tv_mp3, R.id.tv_aac, R.id.tv_flac, R.id.tv_m4a, R.id.btn_confirm);
    }
}
