/*
 * Abstract binding over eight views: a HorizontalScrollView, an ImageView, two LinearLayouts, a
 * SeekBar and three TextViews. A subclass resolves them and implements setOnClickListener; this
 * class only stores them in final fields.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VbaActivityBlendBinding extends ViewDataBinding {
    public final HorizontalScrollView hsTime;
    public final ImageView ivPlay;
    public final LinearLayout llRt;
    public final LinearLayout llView;
    public final SeekBar seekBar;
    public final TextView tvDuration;
    public final TextView tvName;
    public final TextView tvSeType;

    /**
     * The parameter order matches the field order; the compiler does not tell apart same-typed
     * neighbours such as llRt and llView or the three TextViews.
     */
    protected VbaActivityBlendBinding(Object bindingComponent, View root, int localFieldCount, HorizontalScrollView hsTime, ImageView ivPlay, LinearLayout llRt, LinearLayout llView, SeekBar seekBar, TextView tvDuration, TextView tvName, TextView tvSeType) {
        super(bindingComponent, root, localFieldCount);
        this.hsTime = hsTime;
        this.ivPlay = ivPlay;
        this.llRt = llRt;
        this.llView = llView;
        this.seekBar = seekBar;
        this.tvDuration = tvDuration;
        this.tvName = tvName;
        this.tvSeType = tvSeType;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
