/*
 * Resolves all eighteen views of the abstract binding by id under the inflated root, with the _02
 * ids feeding the 02 fields. It routes one listener to six ids, four of which are not held as
 * fields.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaActivityStereoBindingImpl extends VbaActivityStereoBinding {
    public VbaActivityStereoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Each findViewById result type is inferred from its parameter, so a view of the wrong
        // class fails with a ClassCastException at run time, while a mix-up between same-typed
        // slots binds the wrong view silently.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.hlv_scroll),
                root.findViewById(R.id.hlv_scroll_02),
                root.findViewById(R.id.iv_play),
                root.findViewById(R.id.ll_time_counter_02),
                root.findViewById(R.id.ll_time_counter_1),
                root.findViewById(R.id.ll_wave_content),
                root.findViewById(R.id.ll_wave_content_02),
                root.findViewById(R.id.seek_bar),
                root.findViewById(R.id.tv_current_total),
                root.findViewById(R.id.tv_duration),
                root.findViewById(R.id.tv_duration_02),
                root.findViewById(R.id.tv_duration_total),
                root.findViewById(R.id.tv_name_02),
                root.findViewById(R.id.tv_name_03),
                root.findViewById(R.id.tv_save_name),
                root.findViewById(R.id.tv_se_type),
                root.findViewById(R.id.waveview),
                root.findViewById(R.id.waveview_02));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        setClickListener(onClickListener, R.id.iv_back, R.id.tv_save_name, R.id.con_se_type, R.id.tv_save, R.id.btn_save, R.id.iv_play);
    }
}
