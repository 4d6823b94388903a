/*
 * Abstract binding that holds two nested VbaLayoutAudioPlayer2Binding instances, include2 and
 * include3, instead of plain views, and leaves click wiring to subclasses.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.sollevik.edit.databinding.VbaLayoutAudioPlayer2Binding;

public abstract class VbaActivityAudioExtract2Binding extends ViewDataBinding {
    public final VbaLayoutAudioPlayer2Binding include2;
    public final VbaLayoutAudioPlayer2Binding include3;

    /**
     * Both nested bindings have the same type, so callers tell the two apart only by the field
     * they read.
     */
    protected VbaActivityAudioExtract2Binding(Object bindingComponent, View root, int localFieldCount, VbaLayoutAudioPlayer2Binding include2, VbaLayoutAudioPlayer2Binding include3) {
        super(bindingComponent, root, localFieldCount);
        this.include2 = include2;
        this.include3 = include3;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
