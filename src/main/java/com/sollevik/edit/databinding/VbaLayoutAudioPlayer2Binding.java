/*
 * Holds eight views of one layout (two ImageViews, a SeekBar and five TextViews), found and passed
 * in by a subclass, and declares setOnClickListener. tvCurrentTotal and tvDurationTotal are
 * separate views from seekBar, so code that shows progress has to update all three itself.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VbaLayoutAudioPlayer2Binding extends ViewDataBinding {
    public final ImageView iv;
    public final ImageView ivPlay;
    public final SeekBar seekBar;
    public final TextView tvAudioName;
    public final TextView tvAudioTime;
    public final TextView tvCurrentTotal;
    public final TextView tvDurationTotal;
    public final TextView tvTitle;

    /**
     * Stores each view without a check, after the required super call.
     */
    protected VbaLayoutAudioPlayer2Binding(Object bindingComponent, View root, int localFieldCount, ImageView iv, ImageView ivPlay, SeekBar seekBar, TextView tvAudioName, TextView tvAudioTime, TextView tvCurrentTotal, TextView tvDurationTotal, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.iv = iv;
        this.ivPlay = ivPlay;
        this.seekBar = seekBar;
        this.tvAudioName = tvAudioName;
        this.tvAudioTime = tvAudioTime;
        this.tvCurrentTotal = tvCurrentTotal;
        this.tvDurationTotal = tvDurationTotal;
        this.tvTitle = tvTitle;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
