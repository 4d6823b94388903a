/*
 * Keeps final references to eight views of one layout (typed EditText, RecyclerView, BubbleSeekBar
 * and TextView) and leaves the view lookup and click wiring to a subclass. A subclass calls the
 * protected constructor with views it has already found, then implements setOnClickListener.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.xw.repo.BubbleSeekBar;

public abstract class VbaActivityTextAudioBinding extends ViewDataBinding {
    public final EditText etContext;
    public final RecyclerView rvAudioType;
    public final BubbleSeekBar seekSpeed;
    public final TextView tvAudio;
    public final TextView tvSaveName;
    public final TextView tvSeType;
    public final TextView tvSize;
    public final TextView tvSpeed;

    /**
     * Calls the ViewDataBinding constructor first, as Java requires, then stores each view. No
     * argument is checked, so a null view is kept and fails only when that field is used.
     */
    protected VbaActivityTextAudioBinding(Object bindingComponent, View root, int localFieldCount, EditText etContext, RecyclerView rvAudioType, BubbleSeekBar seekSpeed, TextView tvAudio, TextView tvSaveName, TextView tvSeType, TextView tvSize, TextView tvSpeed) {
        super(bindingComponent, root, localFieldCount);
        this.etContext = etContext;
        this.rvAudioType = rvAudioType;
        this.seekSpeed = seekSpeed;
        this.tvAudio = tvAudio;
        this.tvSaveName = tvSaveName;
        this.tvSeType = tvSeType;
        this.tvSize = tvSize;
        this.tvSpeed = tvSpeed;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
