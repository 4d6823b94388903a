/*
 * Abstract binding that holds three TextViews, tvName, tvDuration and tvResult, passed in by a
 * subclass, and declares setOnClickListener for that subclass to implement.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VbaActivityCroppingBinding extends ViewDataBinding {
    public final TextView tvName;
    public final TextView tvDuration;
    public final TextView tvResult;

    /**
     * The three parameters share a type, so their order is kept only by convention.
     */
    protected VbaActivityCroppingBinding(Object bindingComponent, View root, int localFieldCount, TextView tvName, TextView tvDuration, TextView tvResult) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
        this.tvDuration = tvDuration;
        this.tvResult = tvResult;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
