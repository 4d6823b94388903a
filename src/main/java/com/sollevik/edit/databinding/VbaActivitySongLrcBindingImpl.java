/*
 * Finds the three views by id under the inflated root and routes clicks on iv_back, which is also
 * held as the ivBack field, to the given listener.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaActivitySongLrcBindingImpl extends VbaActivitySongLrcBinding {
    public VbaActivitySongLrcBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.tv_lrc),
                root.findViewById(R.id.tv_title));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        setClickListener(onClickListener, R.id.iv_back);
    }
}
