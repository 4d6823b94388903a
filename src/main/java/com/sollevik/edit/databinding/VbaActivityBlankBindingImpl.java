/*
 * Fills the abstract binding with the three pickers found by id under the inflated root and gives
 * one listener to iv_back, tv_save and btn_save.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaActivityBlankBindingImpl extends VbaActivityBlankBinding {
    public VbaActivityBlankBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.minute_pv),
                root.findViewById(R.id.second_pv),
                root.findViewById(R.id.second_mill));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // None of these three ids is held as a field.
        setClickListener(onClickListener, R.id.iv_back, R.id.tv_save, R.id.btn_save);
    }
}
