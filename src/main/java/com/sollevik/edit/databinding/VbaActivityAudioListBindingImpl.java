/*
 * Fills the abstract binding with views found by id under the inflated root and directs clicks on
 * tv_save and tv_confirm to one listener.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaActivityAudioListBindingImpl extends VbaActivityAudioListBinding {
    public VbaActivityAudioListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Argument order must match the parent constructor: tab layout, pager, then the text view.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tab_layout),
                root.findViewById(R.id.view_pager),
                root.findViewById(R.id.tv_se_name));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        setClickListener(onClickListener, R.id.tv_save, R.id.tv_confirm);
    }
}
