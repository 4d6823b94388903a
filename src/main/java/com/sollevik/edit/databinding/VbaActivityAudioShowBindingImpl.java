/*
 * Looks up each of the fourteen views of the abstract binding by id under the inflated root and
 * hands them to the parent constructor. It then routes one listener to the play button, the five
 * numbered text views and tv_bt.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaActivityAudioShowBindingImpl extends VbaActivityAudioShowBinding {
    public VbaActivityAudioShowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // findViewById returns null for an id not present under root, and the matching field is
        // then null.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_audio_cover),
                root.findViewById(R.id.iv_play),
                root.findViewById(R.id.seek_bar),
                root.findViewById(R.id.sound_wave),
                root.findViewById(R.id.tv_01),
                root.findViewById(R.id.tv_02),
                root.findViewById(R.id.tv_03),
                root.findViewById(R.id.tv_04),
                root.findViewById(R.id.tv_05),
                root.findViewById(R.id.tv_audio),
                root.findViewById(R.id.tv_audio_size),
                root.findViewById(R.id.tv_current),
                root.findViewById(R.id.tv_duration),
                root.findViewById(R.id.tv_save));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // One listener serves seven views, so it must branch on the clicked view's id.
        setClickListener(onClickListener, R.id.iv_play, R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_04, R.id.tv_05, R.id.tv_bt);
    }
}
