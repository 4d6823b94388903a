/*
 * Abstract binding holding one LinearLayout, llList, supplied by a subclass that also implements
 * setOnClickListener.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class VbaActivitySplicingBinding extends ViewDataBinding {
    public final LinearLayout llList;

    /**
     * llList is final, so it stays the container passed in at construction.
     */
    protected VbaActivitySplicingBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llList) {
        super(bindingComponent, root, localFieldCount);
        this.llList = llList;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
