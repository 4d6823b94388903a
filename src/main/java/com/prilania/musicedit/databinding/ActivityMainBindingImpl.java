/*
 * Concrete binding that finds the pager and tab views by id in the root view. If an id is missing
 * from the inflated layout, findViewById returns null and that field stays null.
 */
package com.prilania.musicedit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.view_pager),
                root.findViewById(R.id.tab_layout));
    }
}
