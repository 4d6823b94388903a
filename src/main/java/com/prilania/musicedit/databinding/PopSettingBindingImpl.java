/*
 * Concrete popup binding that finds the two switches by id. A missing id would leave a null
 * switch, which SettingPop would then dereference.
 */
package com.prilania.musicedit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class PopSettingBindingImpl extends PopSettingBinding {
    public PopSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.switch_flash),
                root.findViewById(R.id.switch_shake));
    }
}
