/*
 * Resolves the three text views of the abstract binding by id from the inflated root and forwards
 * one click listener to the volume, play and save ids.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaActivityAudioEditBindingImpl extends VbaActivityAudioEditBinding {
    public VbaActivityAudioEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tv_name),
                root.findViewById(R.id.tv_duration),
                root.findViewById(R.id.tv_settings));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // One listener serves all three ids, so it must branch on the clicked view's id.
        setClickListener(onClickListener, R.id.tv_volume_edit, R.id.iv_play, R.id.tv_save);
    }
}
