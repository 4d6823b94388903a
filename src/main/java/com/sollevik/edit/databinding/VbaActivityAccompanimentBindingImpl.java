/*
 * Builds its parent binding from an inflated root by finding seek_bar, tv_current and tv_duration,
 * and routes clicks on iv_play and tv_save to one given listener.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaActivityAccompanimentBindingImpl extends VbaActivityAccompanimentBinding {
    public VbaActivityAccompanimentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.seek_bar),
                root.findViewById(R.id.tv_current),
                root.findViewById(R.id.tv_duration));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Neither click id is among the three views passed to the parent.
        setClickListener(onClickListener, R.id.iv_play, R.id.tv_save);
    }
}
