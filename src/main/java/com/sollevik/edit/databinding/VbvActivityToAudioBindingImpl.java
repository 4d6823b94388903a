/*
 * Finds seven views under root and wires one listener to six ids.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbvActivityToAudioBindingImpl extends VbvActivityToAudioBinding {
    public VbvActivityToAudioBindingImpl(DataBindingComponent bindingComponent, View root) {
        // player_view must be a StyledPlayerView in the layout, or the cast into that parameter
        // throws ClassCastException.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_play),
                root.findViewById(R.id.player_view),
                root.findViewById(R.id.tv_01),
                root.findViewById(R.id.tv_02),
                root.findViewById(R.id.tv_03),
                root.findViewById(R.id.tv_04),
                root.findViewById(R.id.tv_extract_audio));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // con_01 to con_04 receive clicks but have no fields, while tv_01 to tv_04 are fields with
        // no listener here.
        setClickListener(onClickListener, R.id.iv_play, R.id.tv_extract_audio, R.id.con_01, R.id.con_02, R.id.con_03, R.id.con_04);
    }
}
