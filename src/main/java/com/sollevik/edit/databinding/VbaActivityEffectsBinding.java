/*
 * Abstract binding holding ten views supplied by a subclass: one ImageView, three SeekBars and six
 * TextViews. It stores them in final fields and declares setOnClickListener, leaving view lookup
 * and click wiring to the subclass.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VbaActivityEffectsBinding extends ViewDataBinding {
    public final ImageView ivPlay;
    public final SeekBar seekBar;
    /**
     * seekBar2 and seekBar3 share suffixes with tvDuration2 and tvDuration3; this class does not
     * link them, so any syncing is up to callers.
     */
    public final SeekBar seekBar2;
    public final SeekBar seekBar3;
    public final TextView tvAudio;
    public final TextView tvCurrent;
    public final TextView tvDuration;
    public final TextView tvDuration2;
    public final TextView tvDuration3;
    public final TextView tvSaveName;

    /**
     * Same-typed parameters such as the three SeekBars can be swapped without a compile error, so
     * the order must match the fields.
     */
    protected VbaActivityEffectsBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivPlay, SeekBar seekBar, SeekBar seekBar2, SeekBar seekBar3, TextView tvAudio, TextView tvCurrent, TextView tvDuration, TextView tvDuration2, TextView tvDuration3, TextView tvSaveName) {
        super(bindingComponent, root, localFieldCount);
        this.ivPlay = ivPlay;
        this.seekBar = seekBar;
        this.seekBar2 = seekBar2;
        this.seekBar3 = seekBar3;
        this.tvAudio = tvAudio;
        this.tvCurrent = tvCurrent;
        this.tvDuration = tvDuration;
        this.tvDuration2 = tvDuration2;
        this.tvDuration3 = tvDuration3;
        this.tvSaveName = tvSaveName;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
