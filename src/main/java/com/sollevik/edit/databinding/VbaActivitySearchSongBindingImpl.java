/*
 * Finds et_content under the inflated root for the parent and routes clicks on iv_back and
 * iv_search to one listener; neither clickable view is held as a field.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaActivitySearchSongBindingImpl extends VbaActivitySearchSongBinding {
    public VbaActivitySearchSongBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.et_content));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        setClickListener(onClickListener, R.id.iv_back, R.id.iv_search);
    }
}
