/*
 * Abstract view binding that holds three TextView references fixed at construction and leaves
 * click wiring to subclasses through setOnClickListener.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VbaActivityAudioEditBinding extends ViewDataBinding {
    public final TextView tvName;
    public final TextView tvDuration;
    public final TextView tvSettings;

    /**
     * Subclasses look the views up and pass them in; the fields are final, so they cannot be
     * swapped later.
     */
    protected VbaActivityAudioEditBinding(Object bindingComponent, View root, int localFieldCount, TextView tvName, TextView tvDuration, TextView tvSettings) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
        this.tvDuration = tvDuration;
        this.tvSettings = tvSettings;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
