/*
 * Concrete binding that finds llYinsiSetting and stGxh by id and routes one click listener to five
 * ids. Only one of those five ids is also kept as a field.
 */
package com.prilania.musicedit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class FraMainMyBindingImpl extends FraMainMyBinding {
    public FraMainMyBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.ll_yinsi_setting),
                root.findViewById(R.id.st_gxh));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // The same listener goes to all five ids, so its callback must branch on the clicked
        // view's id; stGxh is not in this list.
        setClickListener(onClickListener, R.id.ll_mine_message, R.id.ll_yinsi_setting, R.id.ll_mine_tiaokuan, R.id.ll_mine_about_us, R.id.ll_mine_yinsi);
    }
}
