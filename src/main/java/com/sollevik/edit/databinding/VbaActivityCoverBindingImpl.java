/*
 * Resolves the text view, tab layout and pager by id, and wraps the subtree found under
 * layout_player in a new nested binding. It then routes clicks on tv_save and btn_save to one
 * listener.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaActivityCoverBindingImpl extends VbaActivityCoverBinding {
    public VbaActivityCoverBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tv_name),
                root.findViewById(R.id.tab_layout),
                root.findViewById(R.id.viewpager),
                new VbaLayoutAudioPlayerBindingImpl(bindingComponent, root.findViewById(R.id.layout_player)));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        setClickListener(onClickListener, R.id.tv_save, R.id.btn_save);
    }
}
