/*
 * Concrete binding that finds the recycler and page title by id. Its setOnClickListener passes the
 * listener with an empty id list.
 */
package com.prilania.musicedit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class FraMainOneBindingImpl extends FraMainOneBinding {
    public FraMainOneBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.recycler),
                root.findViewById(R.id.tv_page_title));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // No ids follow the listener, so this call names no view to receive clicks.
        setClickListener(onClickListener);
    }
}
