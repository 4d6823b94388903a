/*
 * Concrete metronome-page binding that finds all eight views by id. It attaches one click listener
 * to the play image and to two ids that are not kept as fields.
 */
package com.prilania.musicedit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class FraMainThreeBindingImpl extends FraMainThreeBinding {
    public FraMainThreeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tv_page_title),
                root.findViewById(R.id.rotate_view),
                root.findViewById(R.id.tv_bpm_value),
                root.findViewById(R.id.ll_beats),
                root.findViewById(R.id.v_metronome_play),
                root.findViewById(R.id.yinse),
                root.findViewById(R.id.jiepai),
                root.findViewById(R.id.setting));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // The yinse, jiepai and setting views are not passed here, so this call does not give them
        // this listener. iv_bpm_add and iv_bpm_reduce are reached only by id.
        setClickListener(onClickListener, R.id.v_metronome_play, R.id.iv_bpm_add, R.id.iv_bpm_reduce);
    }
}
