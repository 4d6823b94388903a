/*
 * Keeps final references to nine views of one layout (an ImageView, a platform SeekBar, a
 * BubbleSeekBar and six TextViews) for a subclass to find and pass in. It also declares
 * setOnClickListener, so callers can attach one listener without knowing the ids involved.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.xw.repo.BubbleSeekBar;

public abstract class VbaActivityVolumeAdjustBinding extends ViewDataBinding {
    public final ImageView ivPlay;
    public final SeekBar seekBar;
    public final BubbleSeekBar seekVolume;
    public final TextView tvCurrentTotal;
    public final TextView tvDurationTotal;
    public final TextView tvName02;
    public final TextView tvSaveName;
    public final TextView tvSeType;
    public final TextView tvSize;

    /**
     * Runs the ViewDataBinding constructor first, as Java requires, then stores each view without
     * a null check.
     */
    protected VbaActivityVolumeAdjustBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivPlay, SeekBar seekBar, BubbleSeekBar seekVolume, TextView tvCurrentTotal, TextView tvDurationTotal, TextView tvName02, TextView tvSaveName, TextView tvSeType, TextView tvSize) {
        super(bindingComponent, root, localFieldCount);
        this.ivPlay = ivPlay;
        this.seekBar = seekBar;
        this.seekVolume = seekVolume;
        this.tvCurrentTotal = tvCurrentTotal;
        this.tvDurationTotal = tvDurationTotal;
        this.tvName02 = tvName02;
        this.tvSaveName = tvSaveName;
        this.tvSeType = tvSeType;
        this.tvSize = tvSize;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
