/*
 * Keeps final references to a nested VbaLayoutAudioPlayerBinding, a name TextView and five
 * ForamtItemView views, and declares setOnClickListener for a subclass. Through layoutPlayer,
 * callers reach the embedded player's views without looking them up again.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.sollevik.edit.databinding.VbaLayoutAudioPlayerBinding;
import com.sollevik.edit.widget.view.ForamtItemView;

public abstract class VbaActivityTransformationBinding extends ViewDataBinding {
    public final VbaLayoutAudioPlayerBinding layoutPlayer;
    public final TextView tvName;
    public final ForamtItemView vFormatWav;
    public final ForamtItemView vFormatMp3;
    public final ForamtItemView vFormatAcc;
    public final ForamtItemView vFormatFlac;
    public final ForamtItemView vFormatM4a;

    /**
     * Stores the nested binding and the views after the required super call. Nothing is
     * null-checked.
     */
    protected VbaActivityTransformationBinding(Object bindingComponent, View root, int localFieldCount, VbaLayoutAudioPlayerBinding layoutPlayer, TextView tvName, ForamtItemView vFormatWav, ForamtItemView vFormatMp3, ForamtItemView vFormatAcc, ForamtItemView vFormatFlac, ForamtItemView vFormatM4a) {
        super(bindingComponent, root, localFieldCount);
        this.layoutPlayer = layoutPlayer;
        this.tvName = tvName;
        this.vFormatWav = vFormatWav;
        this.vFormatMp3 = vFormatMp3;
        this.vFormatAcc = vFormatAcc;
        this.vFormatFlac = vFormatFlac;
        this.vFormatM4a = vFormatM4a;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
