/*
 * Finds six views under the given root and wires the listener only to iv_play.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaLayoutAudioPlayerBindingImpl extends VbaLayoutAudioPlayerBinding {
    public VbaLayoutAudioPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // root can be a nested view, as when VbaActivityTransformationBindingImpl passes the
        // layout_player view. A null root makes the first findViewById throw NullPointerException.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_play),
                root.findViewById(R.id.seek_bar),
                root.findViewById(R.id.tv_audio_name),
                root.findViewById(R.id.tv_current_total),
                root.findViewById(R.id.tv_duration_total),
                root.findViewById(R.id.tv_size));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        setClickListener(onClickListener, R.id.iv_play);
    }
}
