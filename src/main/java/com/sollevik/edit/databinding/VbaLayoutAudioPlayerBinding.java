/*
 * Holds six views of one layout (an ImageView, a SeekBar and four TextViews) and declares
 * setOnClickListener. It is also the type of the layoutPlayer field in
 * VbaActivityTransformationBinding, where a built instance gives the outer binding access to these
 * views.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VbaLayoutAudioPlayerBinding extends ViewDataBinding {
    public final ImageView ivPlay;
    public final SeekBar seekBar;
    public final TextView tvAudioName;
    public final TextView tvCurrentTotal;
    public final TextView tvDurationTotal;
    public final TextView tvSize;

    /**
     * The super call comes first, then each view is stored as given.
     */
    protected VbaLayoutAudioPlayerBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivPlay, SeekBar seekBar, TextView tvAudioName, TextView tvCurrentTotal, TextView tvDurationTotal, TextView tvSize) {
        super(bindingComponent, root, localFieldCount);
        this.ivPlay = ivPlay;
        this.seekBar = seekBar;
        this.tvAudioName = tvAudioName;
        this.tvCurrentTotal = tvCurrentTotal;
        this.tvDurationTotal = tvDurationTotal;
        this.tvSize = tvSize;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
