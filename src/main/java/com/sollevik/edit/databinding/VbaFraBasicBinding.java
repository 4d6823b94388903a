/*
 * Holds nine views of one layout (an ImageView, four EditTexts and four TextViews) for a subclass
 * to find and pass in, and declares setOnClickListener. tvTitle, tvSinger, tvAlbum and tvTime are
 * typed EditText, so they accept input, while tvClass, tvRate, tvBit and tvFormat are plain
 * TextViews.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VbaFraBasicBinding extends ViewDataBinding {
    public final ImageView ivHead;
    public final TextView tvClass;
    public final EditText tvTitle;
    public final EditText tvSinger;
    public final EditText tvAlbum;
    public final EditText tvTime;
    public final TextView tvRate;
    public final TextView tvBit;
    public final TextView tvFormat;

    /**
     * Stores each view after the super call. The declared types fix which lookups must yield an
     * EditText.
     */
    protected VbaFraBasicBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivHead, TextView tvClass, EditText tvTitle, EditText tvSinger, EditText tvAlbum, EditText tvTime, TextView tvRate, TextView tvBit, TextView tvFormat) {
        super(bindingComponent, root, localFieldCount);
        this.ivHead = ivHead;
        this.tvClass = tvClass;
        this.tvTitle = tvTitle;
        this.tvSinger = tvSinger;
        this.tvAlbum = tvAlbum;
        this.tvTime = tvTime;
        this.tvRate = tvRate;
        this.tvBit = tvBit;
        this.tvFormat = tvFormat;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
