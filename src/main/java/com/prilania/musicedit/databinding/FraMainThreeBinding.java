package com.prilania.musicedit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FraMainThreeBinding extends ViewDataBinding {
    public final TextView tvPageTitle;

    protected FraMainThreeBinding(Object bindingComponent, View root, int localFieldCount, TextView tvPageTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvPageTitle = tvPageTitle;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
