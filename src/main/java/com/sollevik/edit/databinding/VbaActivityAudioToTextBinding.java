/*
 * Abstract binding holding nine views supplied by a subclass: an EditText, an ImageView, a SeekBar
 * and six TextViews. It keeps them as final fields and declares setOnClickListener for the
 * subclass to implement.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VbaActivityAudioToTextBinding extends ViewDataBinding {
    /**
     * The only editable view here; callers read and write its text directly through this field.
     */
    public final EditText etContext;
    public final ImageView ivPlay;
    public final SeekBar seekBar;
    public final TextView tvAudio;
    public final TextView tvCurrentTotal;
    public final TextView tvDurationTotal;
    public final TextView tvSaveName;
    public final TextView tvSeType;
    public final TextView tvSize;

    /**
     * Parameter order mirrors the field order; the six TextView parameters share a type, so the
     * compiler does not check their order.
     */
    protected VbaActivityAudioToTextBinding(Object bindingComponent, View root, int localFieldCount, EditText etContext, ImageView ivPlay, SeekBar seekBar, TextView tvAudio, TextView tvCurrentTotal, TextView tvDurationTotal, TextView tvSaveName, TextView tvSeType, TextView tvSize) {
        super(bindingComponent, root, localFieldCount);
        this.etContext = etContext;
        this.ivPlay = ivPlay;
        this.seekBar = seekBar;
        this.tvAudio = tvAudio;
        this.tvCurrentTotal = tvCurrentTotal;
        this.tvDurationTotal = tvDurationTotal;
        this.tvSaveName = tvSaveName;
        this.tvSeType = tvSeType;
        this.tvSize = tvSize;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
