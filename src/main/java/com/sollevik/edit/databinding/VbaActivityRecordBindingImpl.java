/*
 * Finds the tab layout and the pager by id under the inflated root and passes them to the parent
 * in that order; it wires no click listener.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaActivityRecordBindingImpl extends VbaActivityRecordBinding {
    public VbaActivityRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tab_layout),
                root.findViewById(R.id.view_pager));
    }
}
