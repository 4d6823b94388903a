/*
 * Abstract binding that combines a nested VbaLayoutAudioPlayerBinding for an included layout with
 * five TextViews. A subclass supplies the nested binding and the views and implements
 * setOnClickListener.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.sollevik.edit.databinding.VbaLayoutAudioPlayerBinding;

public abstract class VbaActivityFadeInBinding extends ViewDataBinding {
    /**
     * Views inside the included layout are reached through this nested binding rather than through
     * fields here.
     */
    public final VbaLayoutAudioPlayerBinding layoutPlayer;
    public final TextView tvName02;
    public final TextView tvOut;
    public final TextView tvSaveName;
    public final TextView tvSeType;
    public final TextView tvSize;

    /**
     * The five TextView parameters share one type, so the compiler does not check their order.
     */
    protected VbaActivityFadeInBinding(Object bindingComponent, View root, int localFieldCount, VbaLayoutAudioPlayerBinding layoutPlayer, TextView tvName02, TextView tvOut, TextView tvSaveName, TextView tvSeType, TextView tvSize) {
        super(bindingComponent, root, localFieldCount);
        this.layoutPlayer = layoutPlayer;
        this.tvName02 = tvName02;
        this.tvOut = tvOut;
        this.tvSaveName = tvSaveName;
        this.tvSeType = tvSeType;
        this.tvSize = tvSize;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
