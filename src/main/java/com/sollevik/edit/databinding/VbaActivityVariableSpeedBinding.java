/*
 * Keeps final references to nine views of one layout (two ImageViews, a platform SeekBar, two
 * BubbleSeekBars and four TextViews) and leaves lookup and click wiring to a subclass. seekBar and
 * seekBarTone are different widget classes, so code that reads them must use each class's own API.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.xw.repo.BubbleSeekBar;

public abstract class VbaActivityVariableSpeedBinding extends ViewDataBinding {
    public final ImageView ivAudioCover;
    public final ImageView ivPlay;
    public final SeekBar seekBar;
    public final BubbleSeekBar seekBarTone;
    public final BubbleSeekBar seekSpeed;
    public final TextView tvDurationTotal;
    public final TextView tvName02;
    public final TextView tvSaveName;
    public final TextView tvSeType;

    /**
     * The super call must come first. Each view is then stored unchecked, so a null stays null.
     */
    protected VbaActivityVariableSpeedBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivAudioCover, ImageView ivPlay, SeekBar seekBar, BubbleSeekBar seekBarTone, BubbleSeekBar seekSpeed, TextView tvDurationTotal, TextView tvName02, TextView tvSaveName, TextView tvSeType) {
        super(bindingComponent, root, localFieldCount);
        this.ivAudioCover = ivAudioCover;
        this.ivPlay = ivPlay;
        this.seekBar = seekBar;
        this.seekBarTone = seekBarTone;
        this.seekSpeed = seekSpeed;
        this.tvDurationTotal = tvDurationTotal;
        this.tvName02 = tvName02;
        this.tvSaveName = tvSaveName;
        this.tvSeType = tvSeType;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
