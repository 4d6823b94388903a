/*
 * Builds the binding from root and constructs the nested player binding from the view with id
 * layout_player before the outer constructor body runs.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaActivityTransformationBindingImpl extends VbaActivityTransformationBinding {
    public VbaActivityTransformationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Arguments are evaluated left to right before super runs, so the nested
        // VbaLayoutAudioPlayerBindingImpl is built first. If layout_player is absent, its
        // constructor calls findViewById on null and throws NullPointerException.
        super(bindingComponent, root, 0,
                new VbaLayoutAudioPlayerBindingImpl(bindingComponent, root.findViewById(R.id.layout_player)),
                root.findViewById(R.id.tv_name),
                root.findViewById(R.id.v_format_wav),
                root.findViewById(R.id.v_format_mp3),
                root.findViewById(R.id.v_format_acc),
                root.findViewById(R.id.v_format_flac),
                root.findViewById(R.id.v_format_m4a));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // btn_save gets the listener although it has no field. The five format views are both
        // fields and click targets.
        setClickListener(onClickListener, R.id.v_format_wav, R.id.v_format_mp3, R.id.v_format_acc, R.id.v_format_flac, R.id.v_format_m4a, R.id.btn_save);
    }
}
