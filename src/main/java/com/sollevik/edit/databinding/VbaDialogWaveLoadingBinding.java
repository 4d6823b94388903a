/*
 * Holds three TextViews and a WaveLoadingView from one layout, found and passed in by a subclass,
 * and declares setOnClickListener. btn is both a field and the subclass's only click target, so
 * the same view can be changed through the field and handled through the listener.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import me.itangqi.waveloadingview.WaveLoadingView;

public abstract class VbaDialogWaveLoadingBinding extends ViewDataBinding {
    public final TextView btn;
    public final TextView tvTips;
    public final TextView tvTitle;
    public final WaveLoadingView waveLoadingView;

    /**
     * Super call first, then each view is stored without a check.
     */
    protected VbaDialogWaveLoadingBinding(Object bindingComponent, View root, int localFieldCount, TextView btn, TextView tvTips, TextView tvTitle, WaveLoadingView waveLoadingView) {
        super(bindingComponent, root, localFieldCount);
        this.btn = btn;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.waveLoadingView = waveLoadingView;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
