/*
 * Abstract binding for a layout of eighteen views, holding two parallel sets that each have a
 * HorizontalScrollView, a LinearLayout, a FrameLayout and a WaveformView. It also holds an
 * ImageView, a SeekBar and eight TextViews. A subclass resolves the views and implements
 * setOnClickListener; this class only keeps them in final fields so callers can reach each one by
 * name.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.sollevik.edit.widget.view.wave02.WaveformView;

public abstract class VbaActivityStereoBinding extends ViewDataBinding {
    public final HorizontalScrollView hlvScroll;
    public final HorizontalScrollView hlvScroll02;
    public final ImageView ivPlay;
    /**
     * The first set's time counter carries the suffix 1, while the other fields of the first set
     * carry none, so match pairs by field rather than by suffix pattern.
     */
    public final LinearLayout llTimeCounter02;
    public final LinearLayout llTimeCounter1;
    /**
     * Though named like the LinearLayout fields, llWaveContent and llWaveContent02 are
     * FrameLayouts, so LinearLayout-only methods are not available on them.
     */
    public final FrameLayout llWaveContent;
    public final FrameLayout llWaveContent02;
    public final SeekBar seekBar;
    public final TextView tvCurrentTotal;
    public final TextView tvDuration;
    public final TextView tvDuration02;
    public final TextView tvDurationTotal;
    public final TextView tvName02;
    public final TextView tvName03;
    public final TextView tvSaveName;
    public final TextView tvSeType;
    public final WaveformView waveview;
    public final WaveformView waveview02;

    /**
     * Eighteen parameters in field order; several runs share a type, such as the eight TextViews,
     * so a swap between them compiles and binds the wrong view.
     */
    protected VbaActivityStereoBinding(Object bindingComponent, View root, int localFieldCount, HorizontalScrollView hlvScroll, HorizontalScrollView hlvScroll02, ImageView ivPlay, LinearLayout llTimeCounter02, LinearLayout llTimeCounter1, FrameLayout llWaveContent, FrameLayout llWaveContent02, SeekBar seekBar, TextView tvCurrentTotal, TextView tvDuration, TextView tvDuration02, TextView tvDurationTotal, TextView tvName02, TextView tvName03, TextView tvSaveName, TextView tvSeType, WaveformView waveview, WaveformView waveview02) {
        super(bindingComponent, root, localFieldCount);
        this.hlvScroll = hlvScroll;
        this.hlvScroll02 = hlvScroll02;
        this.ivPlay = ivPlay;
        this.llTimeCounter02 = llTimeCounter02;
        this.llTimeCounter1 = llTimeCounter1;
        this.llWaveContent = llWaveContent;
        this.llWaveContent02 = llWaveContent02;
        this.seekBar = seekBar;
        this.tvCurrentTotal = tvCurrentTotal;
        this.tvDuration = tvDuration;
        this.tvDuration02 = tvDuration02;
        this.tvDurationTotal = tvDurationTotal;
        this.tvName02 = tvName02;
        this.tvName03 = tvName03;
        this.tvSaveName = tvSaveName;
        this.tvSeType = tvSeType;
        this.waveview = waveview;
        this.waveview02 = waveview02;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
