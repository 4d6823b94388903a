/*
 * Looks up nine views under root in the order the base constructor declares them, and wires one
 * listener to seven ids.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaActivityVariableSpeedBindingImpl extends VbaActivityVariableSpeedBinding {
    public VbaActivityVariableSpeedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // seek_bar_tone and seek_speed both go into BubbleSeekBar parameters. Swapping them here
        // would compile and run, but each slider would be stored in the other's field.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_audio_cover),
                root.findViewById(R.id.iv_play),
                root.findViewById(R.id.seek_bar),
                root.findViewById(R.id.seek_bar_tone),
                root.findViewById(R.id.seek_speed),
                root.findViewById(R.id.tv_duration_total),
                root.findViewById(R.id.tv_name_02),
                root.findViewById(R.id.tv_save_name),
                root.findViewById(R.id.tv_se_type));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // iv_play is both a field and a click id. iv_back, iv_reset_speed and iv_reset_tone are
        // only click targets.
        setClickListener(onClickListener, R.id.iv_back, R.id.tv_name, R.id.con_se_type, R.id.tv_save, R.id.iv_play, R.id.iv_reset_speed, R.id.iv_reset_tone);
    }
}
