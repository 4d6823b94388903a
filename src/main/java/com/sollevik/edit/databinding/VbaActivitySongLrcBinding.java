/*
 * Abstract binding holding an ImageView and two TextViews, tvLrc and tvTitle, supplied by a
 * subclass that also implements setOnClickListener.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VbaActivitySongLrcBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final TextView tvLrc;
    public final TextView tvTitle;

    /**
     * tvLrc and tvTitle share a type, so passing them in swapped order still compiles.
     */
    protected VbaActivitySongLrcBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBack, TextView tvLrc, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.tvLrc = tvLrc;
        this.tvTitle = tvTitle;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
