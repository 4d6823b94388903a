/*
 * Finds recycler and tv_warn under root and passes them with a localFieldCount of 0. No click ids
 * are wired.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaFraListSongBindingImpl extends VbaFraListSongBinding {
    public VbaFraListSongBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.recycler),
                root.findViewById(R.id.tv_warn));
    }
}
