/*
 * Finds the eight views of the abstract binding by id under the inflated root and sends clicks
 * from five ids to one listener, including con_se_type, which is not held as a field.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaActivityBlendBindingImpl extends VbaActivityBlendBinding {
    public VbaActivityBlendBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.hs_time),
                root.findViewById(R.id.iv_play),
                root.findViewById(R.id.ll_rt),
                root.findViewById(R.id.ll_view),
                root.findViewById(R.id.seek_bar),
                root.findViewById(R.id.tv_duration),
                root.findViewById(R.id.tv_name),
                root.findViewById(R.id.tv_se_type));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // tv_name and iv_play are both fields and click targets, so the views that callers update
        // are the same ones that raise these clicks.
        setClickListener(onClickListener, R.id.iv_back, R.id.tv_name, R.id.con_se_type, R.id.tv_save, R.id.iv_play);
    }
}
