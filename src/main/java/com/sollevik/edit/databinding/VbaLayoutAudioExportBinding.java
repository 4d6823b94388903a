/*
 * Holds an EditText and five TextViews from one layout for a subclass to find and pass in, and
 * declares setOnClickListener.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VbaLayoutAudioExportBinding extends ViewDataBinding {
    public final EditText etContent;
    public final TextView tvWav;
    public final TextView tvMp3;
    public final TextView tvAac;
    public final TextView tvFlac;
    public final TextView tvM4a;

    /**
     * All five format views are TextView, so only the argument order keeps tvWav, tvMp3, tvAac,
     * tvFlac and tvM4a matched to their views.
     */
    protected VbaLayoutAudioExportBinding(Object bindingComponent, View root, int localFieldCount, EditText etContent, TextView tvWav, TextView tvMp3, TextView tvAac, TextView tvFlac, TextView tvM4a) {
        super(bindingComponent, root, localFieldCount);
        this.etContent = etContent;
        this.tvWav = tvWav;
        this.tvMp3 = tvMp3;
        this.tvAac = tvAac;
        this.tvFlac = tvFlac;
        this.tvM4a = tvM4a;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
