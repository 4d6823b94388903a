/*
 * Builds the binding by looking up eight views under root by id and passing them to the base
 * constructor in its parameter order. It then wires one listener to eight clickable ids.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaActivityTextAudioBindingImpl extends VbaActivityTextAudioBinding {
    public VbaActivityTextAudioBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Passes 0 as localFieldCount and no tracked fields. Each findViewById result is cast to
        // the matching parameter type, so a view of another class under that id throws
        // ClassCastException, and a missing id yields null.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.et_context),
                root.findViewById(R.id.rv_audio_type),
                root.findViewById(R.id.seek_speed),
                root.findViewById(R.id.tv_audio),
                root.findViewById(R.id.tv_save_name),
                root.findViewById(R.id.tv_se_type),
                root.findViewById(R.id.tv_size),
                root.findViewById(R.id.tv_speed));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // None of these eight ids is among the views stored in fields. They are reached only
        // through the listener.
        setClickListener(onClickListener, R.id.btn_save, R.id.con_audio, R.id.con_se_type, R.id.iv_back, R.id.iv_clear, R.id.tv_name, R.id.tv_play, R.id.tv_save);
    }
}
