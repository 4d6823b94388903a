/*
 * Finds eleven views under root by id and passes them to the base in its parameter order, with a
 * localFieldCount of 0.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaPopSettingEffectsBindingImpl extends VbaPopSettingEffectsBinding {
    public VbaPopSettingEffectsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // cancel and title are both TextView, and iv_cancel and iv_ok are both ImageView. Swapping
        // either pair in this list would not throw, but it would bind the wrong views.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.cancel),
                root.findViewById(R.id.iv_cancel),
                root.findViewById(R.id.iv_ok),
                root.findViewById(R.id.ll_eq),
                root.findViewById(R.id.ry_type),
                root.findViewById(R.id.seekbar1),
                root.findViewById(R.id.seekbar2),
                root.findViewById(R.id.seekbar3),
                root.findViewById(R.id.seekbar4),
                root.findViewById(R.id.seekbar5),
                root.findViewById(R.id.title));
    }
}
