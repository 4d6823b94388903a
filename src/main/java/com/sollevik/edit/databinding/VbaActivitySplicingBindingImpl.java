/*
 * Finds ll_list under the inflated root for the parent and routes clicks on tv_add and tv_save,
 * neither of them held as a field, to one listener.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaActivitySplicingBindingImpl extends VbaActivitySplicingBinding {
    public VbaActivitySplicingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.ll_list));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        setClickListener(onClickListener, R.id.tv_add, R.id.tv_save);
    }
}
