/*
 * Holds three TextViews from one layout for a subclass to find and pass in, and declares
 * setOnClickListener for it to implement.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VbaFraQualityBinding extends ViewDataBinding {
    public final TextView tvRate;
    public final TextView tvBit;
    public final TextView tvFormat;

    /**
     * tvRate, tvBit and tvFormat share the type TextView, so the argument order alone decides
     * which field gets which view.
     */
    protected VbaFraQualityBinding(Object bindingComponent, View root, int localFieldCount, TextView tvRate, TextView tvBit, TextView tvFormat) {
        super(bindingComponent, root, localFieldCount);
        this.tvRate = tvRate;
        this.tvBit = tvBit;
        this.tvFormat = tvFormat;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
