/*
 * Abstract binding for a layout with fourteen views: two ImageViews, a SeekBar, a SoundWaveView
 * and ten TextViews. It only stores the references a subclass passes in and declares
 * setOnClickListener for that subclass to implement, so callers reach each view through a named
 * final field.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.sollevik.edit.widget.view.SoundWaveView;

public abstract class VbaActivityAudioShowBinding extends ViewDataBinding {
    public final ImageView ivAudioCover;
    public final ImageView ivPlay;
    public final SeekBar seekBar;
    public final SoundWaveView soundWave;
    /**
     * tv01 to tv05 are numbered rather than named, so their roles come from the layout and from
     * how callers use them.
     */
    public final TextView tv01;
    public final TextView tv02;
    public final TextView tv03;
    public final TextView tv04;
    public final TextView tv05;
    public final TextView tvAudio;
    public final TextView tvAudioSize;
    public final TextView tvCurrent;
    public final TextView tvDuration;
    public final TextView tvSave;

    /**
     * The fourteen view parameters follow the field order exactly; the compiler catches a
     * misordering only where the types differ, so two TextViews can be swapped unnoticed.
     */
    protected VbaActivityAudioShowBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivAudioCover, ImageView ivPlay, SeekBar seekBar, SoundWaveView soundWave, TextView tv01, TextView tv02, TextView tv03, TextView tv04, TextView tv05, TextView tvAudio, TextView tvAudioSize, TextView tvCurrent, TextView tvDuration, TextView tvSave) {
        super(bindingComponent, root, localFieldCount);
        this.ivAudioCover = ivAudioCover;
        this.ivPlay = ivPlay;
        this.seekBar = seekBar;
        this.soundWave = soundWave;
        this.tv01 = tv01;
        this.tv02 = tv02;
        this.tv03 = tv03;
        this.tv04 = tv04;
        this.tv05 = tv05;
        this.tvAudio = tvAudio;
        this.tvAudioSize = tvAudioSize;
        this.tvCurrent = tvCurrent;
        this.tvDuration = tvDuration;
        this.tvSave = tvSave;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
