/*
 * Finds nine views under root by id and passes them to the base in declared order. One listener
 * goes to eight ids.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaActivityVolumeAdjustBindingImpl extends VbaActivityVolumeAdjustBinding {
    public VbaActivityVolumeAdjustBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six of these arguments are TextViews. A mix-up among tv_current_total,
        // tv_duration_total, tv_name_02, tv_save_name, tv_se_type and tv_size would not throw, but
        // it would put text in the wrong field.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_play),
                root.findViewById(R.id.seek_bar),
                root.findViewById(R.id.seek_volume),
                root.findViewById(R.id.tv_current_total),
                root.findViewById(R.id.tv_duration_total),
                root.findViewById(R.id.tv_name_02),
                root.findViewById(R.id.tv_save_name),
                root.findViewById(R.id.tv_se_type),
                root.findViewById(R.id.tv_size));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // tv_save and btn_save both receive this listener, so a handler that tells views apart by
        // id sees them as two separate sources.
        setClickListener(onClickListener, R.id.iv_back, R.id.tv_name, R.id.con_se_type, R.id.tv_save, R.id.btn_save, R.id.iv_play, R.id.iv_start_add, R.id.iv_start_reduce);
    }
}
