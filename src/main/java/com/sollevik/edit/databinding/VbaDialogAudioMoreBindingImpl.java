/*
 * Binds no views to fields. It forwards the component and root with 0 to its base and wires one
 * listener to eleven ids.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaDialogAudioMoreBindingImpl extends VbaDialogAudioMoreBinding {
    public VbaDialogAudioMoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // tv_item_1 through tv_item_11 share one listener, so that listener must tell them apart,
        // for example by view id, to act differently per item.
        setClickListener(onClickListener, R.id.tv_item_1, R.id.tv_item_2, R.id.tv_item_3, R.id.tv_item_4, R.id.tv_item_5, R.id.tv_item_6, R.id.tv_item_7, R.id.tv_item_8, R.id.tv_item_9, R.id.tv_item_10, R.id.tv_item_11);
    }
}
