/*
 * Finds eight views under root in the base's parameter order and wires one listener to iv_play and
 * v_btn_bg.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaLayoutAudioPlayer2BindingImpl extends VbaLayoutAudioPlayer2Binding {
    public VbaLayoutAudioPlayer2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // iv and iv_play both go into ImageView parameters, so their order matters, but a swap
        // would not throw.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv),
                root.findViewById(R.id.iv_play),
                root.findViewById(R.id.seek_bar),
                root.findViewById(R.id.tv_audio_name),
                root.findViewById(R.id.tv_audio_time),
                root.findViewById(R.id.tv_current_total),
                root.findViewById(R.id.tv_duration_total),
                root.findViewById(R.id.tv_title));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // v_btn_bg gets the listener without having a field, while iv_play is both a field and a
        // click target.
        setClickListener(onClickListener, R.id.iv_play, R.id.v_btn_bg);
    }
}
