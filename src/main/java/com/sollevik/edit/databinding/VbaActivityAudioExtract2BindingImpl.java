/*
 * Builds the abstract binding by wrapping each included subtree, found by the ids include2 and
 * include3, in its own nested binding, and sends clicks on btn_save to a given listener.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaActivityAudioExtract2BindingImpl extends VbaActivityAudioExtract2Binding {
    public VbaActivityAudioExtract2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // Each nested binding receives the same binding component as this one.
        super(bindingComponent, root, 0,
                new VbaLayoutAudioPlayer2BindingImpl(bindingComponent, root.findViewById(R.id.include2)),
                new VbaLayoutAudioPlayer2BindingImpl(bindingComponent, root.findViewById(R.id.include3)));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        setClickListener(onClickListener, R.id.btn_save);
    }
}
