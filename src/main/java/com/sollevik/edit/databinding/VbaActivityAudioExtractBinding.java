/*
 * Abstract binding that holds a SeekBar and two TextViews supplied by a subclass, which also
 * decides which views get the listener passed to setOnClickListener.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VbaActivityAudioExtractBinding extends ViewDataBinding {
    public final SeekBar seekBar;
    public final TextView tvCurrent;
    public final TextView tvDuration;

    /**
     * The fields are final and set once here; the parent receives only the component, the root and
     * the local field count.
     */
    protected VbaActivityAudioExtractBinding(Object bindingComponent, View root, int localFieldCount, SeekBar seekBar, TextView tvCurrent, TextView tvDuration) {
        super(bindingComponent, root, localFieldCount);
        this.seekBar = seekBar;
        this.tvCurrent = tvCurrent;
        this.tvDuration = tvDuration;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
